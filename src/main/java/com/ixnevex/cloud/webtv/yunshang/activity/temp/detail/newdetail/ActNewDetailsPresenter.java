/*
 * Sits between the detail view and ActNewDetailsModel, forwarding load, sign-check and collection
 * requests to the model and relaying the model's callbacks to the view. On a successful load it
 * first replaces null Integer and Long fields in the returned beans with 0. It then rewrites the
 * activity and vote time strings into a short display form, builds a title with a status badge
 * image, and assembles a fragment pager whose tabs depend on the activity's flags. The view is
 * cast to Context and to FragmentActivity, so it must be an activity of that kind.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.album.ActAlbumFragment;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.comment.CommentListFragment;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.detail.ActivityDetailsFragment;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list.PlayerListFragment;
import com.ixnevex.cloud.webtv.yunshang.common.ActivityConstant;
import com.ixnevex.cloud.webtv.yunshang.entity.ActDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListTempBean;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ActNewDetailsPresenter implements ActNewDetailsContract.ActDetailsPresenter{
    private ActNewDetailsContract.ActDetailsView view ;
    private ActNewDetailsContract.ActDetailsModel model ;

    public ActNewDetailsPresenter(ActNewDetailsContract.ActDetailsView view) {
        // The model is created here with this presenter as its callback target, so each view gets
        // its own presenter and model pair.
        model = new ActNewDetailsModel(this) ;
        this.view = view ;
    }

    @Override
    public void onError(int type, String msg) {
        view.onError(type,msg);
    }

    @Override
    public void onSuccess(ActDetailsBean data) {
        // Order matters: correctData runs first so the status and flag numbers read later hold 0
        // where they were null, and parseDate rewrites the time strings before the view receives
        // the bean.
        correctData(data) ;
        parseDate(data.getActivity());
        view.onSuccess(data,getSpannableString(data.getActivity()),getNavigation(data));
    }

    /**
     * correct itself skips null arguments, but the chained getters here require data and
     * data.getActivity() to be non-null.
     */
    private void correctData(ActDetailsBean data) {
        correct(data) ;
        correct(data.getActivityLive());
        correct(data.getActivity());
        correct(data.getActivity().getActivity());
        correct(data.getActivity().getImages());
        correct(data.getActivity().getVote());
    }

    // Replaces null Integer and Long fields with 0 via reflection
    private void correct(Object data){
        if (data!=null){
            try {
                // Only fields declared on the object's own class are visited; inherited fields and
                // nested objects are left alone, which is why correctData calls this once per
                // bean.
                Field[] fields = data.getClass().getDeclaredFields();
                if (fields!=null){
                    for (Field field : fields) {
                        field.setAccessible(true) ;
                        // Primitive fields are never null, so only boxed or reference fields reach
                        // the type checks.
                        if (field.get(data)==null){
                            // Types are matched by simple name, so a null Integer field gets 0 and
                            // a null Long field gets 0L; null fields of any other type stay null.
                            if (field.getType().getSimpleName().equals(Integer.class.getSimpleName())){
                                field.set(data,0);
                            }
                            if (field.getType().getSimpleName().equals(Long.class.getSimpleName())){
                                field.set(data,0l);
                            }
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                // The catch sits outside the loop, so an access failure stops the loop and later
                // fields are not corrected.
                e.printStackTrace();
            }
        }

    }

    @Override
    public void getData(int actId, int type) {
        model.getActDetails(actId,type);
    }

    @Override
    public void checkSign(Integer id) {
        // The model takes ids as strings, so the Integer is converted here.
        model.checkSign(""+id);
    }

    @Override
    public void checkError(int code) {
        view.checkError(code);
    }

    @Override
    public void checkSuccess() {
        view.checkSuccess();
    }

    @Override
    public void colleciton(int actId, String flag) {
        model.colleciton(String.valueOf(actId) ,flag);
    }

    @Override
    public void collecitonError(String msg) {
        view.collecitonError(msg);
    }

    @Override
    public void collecitonSuccess() {
        view.collecitonSuccess();
    }

    private SpannableStringBuilder getSpannableString(ActivityListTempBean activityListTempBean) {
        // A processing activity shows the sign-up badge when sign-up is on, else the voting badge
        // when voting is on, else the plain processing badge; sign-up wins if both are on. An
        // ended activity shows the end badge, and any other status shows none.
        int actStatus = activityListTempBean.getActStatus();
        int applyStatus = activityListTempBean.getApplyStatus();
        int voteStatus = activityListTempBean.getVoteStatus() ;
        SpanUtils spanUtils = new SpanUtils((Context) view);
        if (actStatus == ActivityConstant.STATUS_PROCESSING) {
            if (applyStatus == ActivityConstant.SING_UP_ON) {
                spanUtils.appendImage(ContextCompat.getDrawable((Context) view, R.drawable.img_status_singup));
            } else if (voteStatus == ActivityConstant.VOTE_ON) {
                spanUtils.appendImage(ContextCompat.getDrawable((Context) view, R.drawable.img_status_voteon));
            } else {
                spanUtils.appendImage(ContextCompat.getDrawable((Context) view, R.drawable.img_status_processing));
            }
        } else if (actStatus == ActivityConstant.STATUS_END) {
            spanUtils.appendImage(ContextCompat.getDrawable((Context) view, R.drawable.img_status_end));
        }
        // The trimmed activity name always follows the badge, so the title reads badge then name.
        spanUtils.append(activityListTempBean.getActivity().getActName().trim());
        return spanUtils.create();
    }

    /**
     * 格式化时间
     */
    private void parseDate(ActivityListTempBean bean){
        // New formatters are made on each call; a time in yyyy-MM-dd HH:mm:ss form becomes MM.dd
        // HH:mm, dropping the year and the seconds.
        SimpleDateFormat sdfparse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat sdfformat = new SimpleDateFormat("MM.dd HH:mm", Locale.US);
        bean.getActivity().setStartTime(getTime(sdfformat,sdfparse,bean.getActivity().getStartTime()));
        bean.getActivity().setEndTime(getTime(sdfformat,sdfparse,bean.getActivity().getEndTime()));
        bean.getActivity().setApplyEndTime(getTime(sdfformat,sdfparse,bean.getActivity().getApplyEndTime()));
        // Vote times are converted only when a vote object exists; the activity's own three times
        // are always converted.
        if (bean.getVote()!=null){
            bean.getVote().setEndTime(getTime(sdfformat,sdfparse,bean.getVote().getEndTime()));
            bean.getVote().setStartTime(getTime(sdfformat,sdfparse,bean.getVote().getStartTime()));
        }
    }

    private String getTime(SimpleDateFormat sdfformat,SimpleDateFormat sdfparse,String data){
        String time ;
        // Empty or null input shows "-", and a string that does not fit the parse pattern is shown
        // unchanged instead of failing the load.
        if (TextUtils.isEmpty(data)) {
            time = "-";
        } else {
            try {
                time = sdfformat.format(sdfparse.parse(data));
            } catch (ParseException e) {
                time = data;
                e.printStackTrace();
            }
        }
        return time ;
    }

    private ViewPageAdapter getNavigation(ActDetailsBean actDetailsBean) {
        // Tabs are built in a fixed order: details always first, then players, album and comments
        // when their flag equals 1, then results when result text is present. Titles and fragments
        // are added in pairs so their indexes match.
        ActivityBean activityBean= actDetailsBean.getActivity().getActivity();
        ArrayList<Fragment> list = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        names.add("内容详情");
        list.add(ActivityDetailsFragment.newInstance(activityBean.getDetail()));
        if (activityBean.getIsVote() == 1) {
            names.add("活动选手");
            // The player tab receives the activity id, page views, player and vote totals and the
            // vote status at creation, so it shows the values from this load.
            PlayerListFragment playerListFragment = PlayerListFragment.newInstance(activityBean.getId(), activityBean.getPageViews(), actDetailsBean.getSumPlayer(),
                    actDetailsBean.getSumVote(),actDetailsBean.getActivity().getVoteStatus());
            list.add(playerListFragment);
        }
        if (activityBean.getIsAlbum() == 1) {
            names.add("活动相册");
            list.add(ActAlbumFragment.newInstance((ArrayList) actDetailsBean.getImages()));
        }

        if (activityBean.getIsComment() == 1) {
            names.add("活动评论");
            CommentListFragment commentListFragment = CommentListFragment.newInstance(activityBean.getId());
            list.add(commentListFragment);
        }
        if (!TextUtils.isEmpty(activityBean.getResult())) {
            names.add("结果公布");
            // The results tab reuses the details fragment with the result text as its content.
            list.add(ActivityDetailsFragment.newInstance(activityBean.getResult()));
        }
       // names always holds at least the details title, so toArray returns an array sized to the
       // list.
       return new ViewPageAdapter(((FragmentActivity) view).getSupportFragmentManager(), list, names.toArray(new String[1]));
    }

    /**
     * Pages come straight from the prebuilt list and titles from the parallel names array, so both
     * must stay the same length.
     */
    class ViewPageAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragmentList;
        private String[] names;

        public ViewPageAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList, String[] names) {
            super(fm);
            this.fragmentList = fragmentList;
            this.names = names;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return names[position];
        }

        /**
         * Looks through the titles for the comment tab; e.g. with details, players and comments
         * tabs it returns 2. With no comment tab it returns 0, the details tab's index.
         */
        public int getCommentPosition(){
            int pos = 0 ;
            for (int i = 0; i < names.length; i++) {
                if (names[i].equals("活动评论")){
                    pos = i ;
                    break ;
                }
            }
            return pos ;
        }
    }

}
