/*
 * Shows the detail page for one activity whose id arrives as the int extra "actId". It asks
 * ActNewDetailsPresenter for the data and, in onSuccess, fills the header, cover, live entry,
 * sign-up block, comment block and the tab strip over the pager adapter the presenter hands back.
 * The presenter answers through the view callbacks onSuccess/onError, checkSuccess/checkError and
 * collecitonSuccess/collecitonError. Collecting and signing up each go through
 * LoginUtils.checkLogin before calling the presenter. The page fetches again after a login event
 * on the bus and after the sign-up screen returns; it registers on the bus in onCreate and
 * unregisters in onDestroy.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.ActivityConstant;
import com.ixnevex.cloud.webtv.yunshang.entity.ActDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListTempBean;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.HomeThemeColorUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.ShareUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import es.dmoral.toasty.Toasty;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened through the router under "activity_newdetail"; the caller must supply the int extra
 * "actId", which onCreate reads without a fallback.
 */
@Route(value = "activity_newdetail")
public class ActivityNewDetailActivity extends BaseActivity implements ActNewDetailsContract.ActDetailsView, InputLayout.InputListener, BaseActivity.InputListener {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.load_mask)
    LoadingLayout mActDetailsLoading;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.act_name)
    TextView act_name;
    @BindView(R.id.comment_num)
    TextView comment_num;
    @BindView(R.id.collection_num)
    TextView collection_num;
    @BindView(R.id.live_name)
    TextView live_name;
    @BindView(R.id.signup_time)
    TextView signup_time;
    @BindView(R.id.interest_num)
    TextView interest_num;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.vote_time)
    TextView vote_time;
    @BindView(R.id.vote_address)
    TextView vote_address;
    @BindView(R.id.activity_time)
    TextView activity_time;
    @BindView(R.id.vote_status)
    TextView vote_status;
    @BindView(R.id.vote_max)
    TextView vote_max;
    @BindView(R.id.act_cover)
    ImageView act_cover;
    @BindView(R.id.colleciton)
    ImageView colleciton;
    @BindView(R.id.live_cover_go)
    ImageView live_cover_go;
    @BindView(R.id.actlivelayout)
    RelativeLayout actlivelayout;
    @BindView(R.id.applylayout)
    RelativeLayout applylayout;
    @BindView(R.id.live_cover)
    ImageView live_cover;
    @BindView(R.id.inputlayout)
    InputLayout inputlayout;
    /**
     * Activity id sent with every presenter request and with the collect call.
     */
    private int actId;
    /**
     * Latest data from onSuccess; it stays null until the first successful load, so until then
     * share does nothing.
     */
    private ActDetailsBean detailsBean;
    private ActNewDetailsPresenter mPresenter;
    /**
     * Pager page to restore after a reload; it starts at 0 and getMessage saves the current page
     * before fetching again.
     */
    private int nowVPposition = 0;
    /**
     * True only while a sign-up tap is waiting for the check result, so that checkSuccess opens
     * the sign-up screen; checks started from onSuccess leave it false and only enable the button.
     */
    private boolean isSignup = false;
    private boolean isLocal = false;
    /**
     * Mirrors whether the user has collected this activity and picks the "0" or "1" argument of
     * the collect call.
     */
    private boolean isCollection = false;
    /**
     * Blocks a second collect request while one is running; it is cleared on tap and set back on
     * every outcome (not logged in, login error, request error, request success).
     */
    private boolean collectionEnable = true;
    /**
     * Pager adapter from the last onSuccess; send uses it to find the comment page.
     */
    private ActNewDetailsPresenter.ViewPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//设置字体颜色为黑色，6.0系统以上用改方法设置
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The layout must be bound before initView, because initView uses inputlayout and the
        // loading mask.
        setContentView(R.layout.activity_newdetail);
        ButterKnife.bind(this);
        // getExtras() must return a bundle, otherwise this line throws; a missing "actId" key
        // reads as 0.
        actId = getIntent().getExtras().getInt("actId");
        mPresenter = new ActNewDetailsPresenter(this);
        // Registering here lets getMessage receive login events; onDestroy does the matching
        // unregister.
        BusFactory.getBus().register(this);
        initView();
    }


    /**
     * Hooks this activity up as input listener on both BaseActivity and InputLayout, makes the
     * mask's reload button call getData, then starts the first load.
     */
    private void initView() {
        addInputListener(this);
        inputlayout.setActivity(this);
        inputlayout.setInputListener(this);
        mActDetailsLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
        getData();
    }

    @OnClick({R.id.back, R.id.share, R.id.colleciton})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // Share needs the loaded data, so taps before the first success are ignored; 19 is
                // passed through to ShareUtils unchanged.
                if (detailsBean != null) {
                    ShareUtils.getInstance().goShare(String.valueOf(detailsBean.getActivity().getActivity().getId()), 19, detailsBean.getActivity().getActivity().getDigest(), detailsBean.getActivity().getActivity().getActName(), detailsBean.getActivity().getActivity().getPosterUrl(), this);
                }
                break;
            case R.id.colleciton:
                // Example: on an uncollected activity a tap sets the guard false, and a logged-in
                // user sends "1"; collecitonSuccess then flips isCollection and frees the guard.
                if (collectionEnable) {
                    collectionEnable = false;
                    LoginUtils.checkLogin(this, new LoginUtils.LoginCallBack() {
                        @Override
                        public void login(boolean islogin) {
                            if (islogin) {
                                if (isCollection) {
                                    mPresenter.colleciton(actId, "0");
                                } else {
                                    mPresenter.colleciton(actId, "1");
                                }
                            } else {
                                Toasty.normal(ActivityNewDetailActivity.this, "尚未登录或登录已失效！").show();
                                RouterManager.router("login_code", ActivityNewDetailActivity.this);
                                // No request was sent, so the guard is released here instead of in
                                // a presenter callback.
                                collectionEnable = true;
                            }
                        }

                        @Override
                        public void error(String msg) {
                            collectionEnable = true;
                        }
                    });
                }
                break;
            default:
                break;
        }
    }


    /**
     * Puts the mask into its loading state and asks for the data, passing 0 as the second
     * argument; the result arrives in onSuccess or onError.
     */
    public void getData() {
        mActDetailsLoading.setStatus(LoadingLayout.Loading);
        mPresenter.getData(actId, 0);
    }


    /**
     * Type 1 replaces the page with an error view whose retry button calls getData; type 2 keeps
     * the content visible and shows a toast; any other type leaves the mask untouched.
     */
    @Override
    public void onError(int type, String msg) {
        if (type == 1) {
            mActDetailsLoading.setErrorText(msg);
            mActDetailsLoading.setReloadButtonText("点击重试");
            mActDetailsLoading.setErrorImage(R.drawable.error_content);
            mActDetailsLoading.setStatus(LoadingLayout.Error);
        } else if (type == 2) {
            mActDetailsLoading.setStatus(LoadingLayout.Success);
            Toasty.normal(this, msg).show();
        }
    }

    @Override
    public void onSuccess(ActDetailsBean data, CharSequence text, ActNewDetailsPresenter.ViewPageAdapter adapter) {
        // Skips all view work when the activity is already finishing.
        if (!isFinishing()) {
            this.detailsBean = data;
            this.adapter = adapter;
            final ActivityListTempBean activityTempBean = data.getActivity();
            // Only the value 1 changes state here; any other value leaves isCollection and the
            // icon as they were.
            if (data.getIsCollection() == 1) {
                isCollection = true;
                colleciton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.active_nav_icon_collection_selected));
            }


            final ActivityBean activityBean = activityTempBean.getActivity();
            Glide.with(this).load(activityBean.getPosterUrl()).into(act_cover);

            // The title text is already built by the presenter and is set as given.
            act_name.setText(text);
            activity_time.setText("活动时间: " + activityBean.getStartTime() + "-" + activityBean.getEndTime());

            // Vote time and address are shown only when present; otherwise they keep the
            // visibility the layout gives them.
            if (activityTempBean.getVote() != null) {
                vote_time.setVisibility(View.VISIBLE);
                vote_time.setText("投票时间: " + activityTempBean.getVote().getStartTime() + "-" + activityTempBean.getVote().getEndTime());
            }
            if (!TextUtils.isEmpty(activityBean.getAddress())) {
                vote_address.setVisibility(View.VISIBLE);
                vote_address.setText("活动地址: " + activityBean.getAddress());
            }
            collection_num.setText(data.getSumCollection() + "人收藏");
            interest_num.setText(activityBean.getPageViews() + "人感兴趣");
            if (data.getActivityLive() != null) {
                Glide.with(this).load(data.getActivityLive().getCoverPic()).into(live_cover);
                live_name.setText(data.getActivityLive().getTitle());
                live_cover_go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type "1" opens the "teletext_video" route, any other type
                        // "teletext_detail", both with the live id passed as a string.
                        if ("1".equals(data.getActivityLive().getType())) {
                            Router.build("teletext_video").with("id", "" + data.getActivityLive().getId()).go(ActivityNewDetailActivity.this);
                        } else {
                            Router.build("teletext_detail").with("id", "" + data.getActivityLive().getId()).go(ActivityNewDetailActivity.this);
                        }
                    }
                });
            } else {
                actlivelayout.setVisibility(View.GONE);
            }

            // set the tab padding through reflection; failures are ignored
            try {
                Field mTabPadding = tabLayout.getClass().getDeclaredField("mTabPadding");
                mTabPadding.setAccessible(true);
                mTabPadding.set(tabLayout, StringUtils.dip2px(this, 15.0F));
            } catch (Exception e) {
            }

            // The adapter must be on the pager before the tab strip is tied to it; the first tab
            // title is then made bold and the saved page restored without animation (page 0 on a
            // first load).
            viewPager.setAdapter(adapter);
            tabLayout.setViewPager(viewPager);
            tabLayout.setTextSelectColor(HomeThemeColorUtil.getCheckColor());
            tabLayout.setTextUnselectColor(HomeThemeColorUtil.getTabNormalColor());
            tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
            viewPager.setCurrentItem(nowVPposition, false);

            // The sign-up block appears only when isApply is 1. When sign-up is open and the user
            // is logged in, the presenter checks eligibility and the answer comes back in
            // checkSuccess or checkError; when the user is not logged in or login fails, the
            // button is simply enabled. Any other status disables the button with that status.
            if (activityBean.getIsApply() == 1) {
                if (activityTempBean.getApplyStatus() == ActivityConstant.SING_UP_ON) {
                    LoginUtils.checkLogin(this, new LoginUtils.LoginCallBack() {
                        @Override
                        public void login(boolean islogin) {
                            if (islogin) {
                                mPresenter.checkSign(detailsBean.getActivity().getActivity().getId());
                            } else {
                                inputlayout.setSingUpEnable(true, 0);
                            }
                        }

                        @Override
                        public void error(String msg) {
                            inputlayout.setSingUpEnable(true, 0);
                        }
                    });

                } else {
                    inputlayout.setSingUpEnable(false, activityTempBean.getApplyStatus());
                }
                signup_time.setVisibility(View.VISIBLE);
                signup_time.setText("报名截止: " + activityBean.getApplyEndTime());
                inputlayout.setSingUpVisibility();
                // A value of 0 means no limit and hides the status. Example with 50: isExcess 0
                // shows places left; isExcess 1 with 50 players shows full, with 49 players shows
                // places left.
                final int peopleNumber = activityBean.getPeopleNumber();
                if (peopleNumber == 0) {
                    vote_max.setText("报名总需: 不限");
                    vote_status.setVisibility(View.GONE);
                } else {
                    vote_max.setText("报名总需: " + peopleNumber);
                    if (data.getIsExcess() == 0) {
                        vote_status.setText("尚有余额");
                    } else {
                        if (peopleNumber <= data.getSumPlayer()) {
                            vote_status.setText("名额已满");
                        } else {
                            vote_status.setText("尚有余额");
                        }
                    }
                }
            } else {
                applylayout.setVisibility(View.GONE);
            }
            // The comment entry and count appear only when isComment is 1.
            if (activityBean.getIsComment() == 1) {
                inputlayout.setCommentVisibility();
                comment_num.setVisibility(View.VISIBLE);

                comment_num.setText(data.getCommentCount() + "人评论");
            } else {
                comment_num.setVisibility(View.GONE);
            }
            // The mask is switched to success only after every section is filled.
            mActDetailsLoading.setStatus(LoadingLayout.Success);
        }
    }

    /**
     * Error 222 also marks the quota as full; every error disables sign-up with its code and
     * closes the dialog that singup opened.
     */
    @Override
    public void checkError(int error) {
        if (error == 222) {
            vote_status.setText("名额已满");
        }
        inputlayout.setSingUpEnable(false, error);
        dismissLoading();
    }

    /**
     * Always enables the button; only a check started by a sign-up tap opens the sign-up screen
     * with actId and IsAlbum under request code 999, and the flag is then cleared.
     */
    @Override
    public void checkSuccess() {
        inputlayout.setSingUpEnable(true, 0);
        if (isSignup) {
            dismissLoading();
            Bundle bundle = new Bundle();
            bundle.putInt("actId", detailsBean.getActivity().getActivity().getId());
            bundle.putInt("IsAlbum", detailsBean.getActivity().getActivity().getIsAlbum());
            Router.build("sign_up_act").with(bundle).anim(R.anim.open_up, R.anim.close_down).requestCode(999).go(this);
            isSignup = false;
        }
    }


    @Override
    public void collecitonError(String msg) {
        collectionEnable = true;
    }

    @Override
    public void collecitonSuccess() {
        collectionEnable = true;
        isCollection = !isCollection;
        // The count is read back from the label set in onSuccess, e.g. "12人收藏" gives 12, which
        // becomes 13 after collecting or 11 after removing.
        final String nums = collection_num.getText().toString();
        int num = Integer.parseInt(nums.substring(0, nums.indexOf("人")));
        if (isCollection) {
            showToast("收藏成功", 2);
            collection_num.setText((num += 1) + "人收藏");
            colleciton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.active_nav_icon_collection_selected));
        } else {
            showToast("取消成功", 2);
            collection_num.setText((num -= 1) + "人收藏");
            colleciton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.active_nav_icon_collection));
        }
    }

    /**
     * Shows a loading dialog first; every path either closes it here or reaches checkSuccess or
     * checkError, which close it.
     */
    @Override
    public void singup() {
        showSimpleLoading();
        LoginUtils.checkLogin(this, new LoginUtils.LoginCallBack() {
            @Override
            public void login(boolean islogin) {
                if (islogin) {
                    isSignup = true;
                    mPresenter.checkSign(detailsBean.getActivity().getActivity().getId());
                } else {
                    dismissLoading();
                    Toasty.normal(ActivityNewDetailActivity.this, "尚未登录或登录已失效！").show();
                    RouterManager.router("login_code", ActivityNewDetailActivity.this);
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 999 with result 666 marks the button as already signed up and fetches again
        // without showing the loading mask.
        if (requestCode == 999 && resultCode == 666) {
            inputlayout.setSingUpEnable(false, "已报名");
            isLocal = true;
            mPresenter.getData(actId, 0);
        }
    }

    @Override
    public void send(String msg) {
        // Switches to the comment page before checking the text, so this happens even for empty
        // input.
        viewPager.setCurrentItem(adapter.getCommentPosition(),false);
        if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(msg.trim())) {
            // Text that is not blank after trimming is posted on the bus as an ActivityEvent;
            // blank text only shows a toast.
            BusFactory.getBus().post(new Event.ActivityEvent(msg));
        } else {
            Toasty.normal(this, "评论内容不能为空").show();
        }

    }

    @Override
    public void showkeyboard() {

    }

    @Override
    public void hideKeyboard() {
        // Only the input status is reset to the default state when the keyboard hides.
        if (inputlayout.getStatus() == InputLayout.STATUS_INPUT) {
            inputlayout.changeDefaultStatus();
        }
    }

    /**
     * Runs on the main thread. It saves the current page so that onSuccess can restore it, then
     * fetches again only when the event reports a login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage event) {
        nowVPposition = viewPager.getCurrentItem();
        if (event != null && event.isLogin()) {
            ContextUtilts.getInstance().setmContext(this);
            mPresenter.getData(actId, 0);
        }
    }

    /**
     * Cancels pending HTTP requests tagged with the context held by ContextUtilts, then drops the
     * bus and input-listener registrations before the base class cleanup.
     */
    @Override
    protected void onDestroy() {
        OkHttpUtils.getInstance().cancelTag(ContextUtilts.getInstance().getmContext());
        BusFactory.getBus().unregister(this);
        removeInputListener(this);
        super.onDestroy();
    }
}
