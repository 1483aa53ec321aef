/*
 * Pages through the comments for one activity and posts new ones, as the view side of a presenter
 * pair. create reads the activity id, builds the presenter and registers on the event bus; the
 * first display sets up the loading panel, the load-more footer and the list, and each later
 * display reloads the first page. The presenter answers through onSuccess, onEmpty and the error
 * callbacks, each with an isHead flag that says whether the request was for the first page (cursor
 * 0) or a later one. New comment text arrives as an ActivityEvent, is posted after a login check,
 * and a reply flagged as shown reloads the first page.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.comment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.ActivityBaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.ActCommentBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideCircleTransform;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentListFragment extends ActivityBaseFragment implements CommentListContract.CommentListView {

    @BindView(R.id.act_comments_list_rec)
    RecyclerView mCommentsList;

    @BindView(R.id.act_comment_refresh)
    SmartRefreshLayout mCommentRefresh;

    @BindView(R.id.act_comment_loading)
    LoadingLayout mCommentLoading;

    private CommonAdapter<ActCommentBean> mCommentAdapter;
    private List<ActCommentBean> mCommentListData = new ArrayList<>();
    /**
     * Id of the last loaded comment, used as the cursor for the next page; 0 asks for the first
     * page.
     */
    private int mActId;
    private int mLastId;
    private String commentText;
    private CommentListPresenter mPresenter;

    public static CommentListFragment newInstance(int actId) {
        CommentListFragment fragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("actId", actId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment_list, container, false);
    }

    @Override
    protected void create() {
        mActId = getArguments().getInt("actId");
        mPresenter = new CommentListPresenter(this);
        // Pairs with unregister in onDestroy; until then sendComment receives bus events.
        BusFactory.getBus().register(this);
    }

    @Override
    protected void onFristVisible() {
        mCommentLoading.setStatus(LoadingLayout.Loading);
        // First-page request; the reload button below repeats the same request.
        mPresenter.getComment(mActId, 0);
        mCommentLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mCommentLoading.setStatus(LoadingLayout.Loading);
                mPresenter.getComment(mActId, 0);
            }
        });

        //处理下拉刷新布局
        mCommentRefresh.setEnableLoadmore(true);
        // Pull-down refresh is off, so new pages come only from the footer, which passes mLastId.
        mCommentRefresh.setEnableRefresh(false);
        // Blocks touches on the list while a refresh runs.
        mCommentRefresh.setDisableContentWhenRefresh(true);
        mCommentRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        mCommentRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.getComment(mActId, mLastId);
            }
        });

        mCommentsList.setLayoutManager(new LinearLayoutManager(getContext()));
        mCommentsList.setAdapter(mCommentAdapter = new CommonAdapter<ActCommentBean>(getContext(), R.layout.item_act_comment, mCommentListData) {
            @Override
            protected void convert(ViewHolder holder, ActCommentBean actCommentBean, int position) {
                // Skips binding when the host activity is gone or finishing, so no image load
                // starts for it.
                if (getActivity() == null || getActivity().isFinishing()) return;
                // Hides the divider under the last row only; all other rows show it.
                if (position == mCommentListData.size() - 1) {
                    holder.setVisible(R.id.fengexian, false);
                } else {
                    holder.setVisible(R.id.fengexian, true);
                }
                Glide.with(mContext)
                        .load(actCommentBean.getCommenterAvatar())
                        .apply(new RequestOptions()
                                .transform(new GlideCircleTransform(mContext))
                                .error(R.drawable.comment_head_default))
                        .into((ImageView) holder.getView(R.id.comment_avatar));
                holder.setText(R.id.comment_user, actCommentBean.getCommenterNickName());
                holder.setText(R.id.comment_content, actCommentBean.getContent());
                holder.setText(R.id.comment_time, actCommentBean.getCommentTime());
            }
        });
    }

    @Override
    protected void onVisible() {
        // Each display resets to the loading panel and asks again for the first page, which
        // onSuccess uses to replace the list.
        mCommentLoading.setStatus(LoadingLayout.Loading);
        mPresenter.getComment(mActId, 0);
    }

    @Override
    protected void onHide() {

    }

    @Override
    public void onDestroy() {
        BusFactory.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void commentError(String msg) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        Toasty.normal(getContext(), msg).show();
    }

    @Override
    public void getCommentError(String msg, boolean isHead) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        // Stops both indicators, because one callback serves both first-page and load-more
        // requests.
        mCommentRefresh.finishRefresh();
        mCommentRefresh.finishLoadmore();
        // A failed first page swaps in the error panel with a retry button; a failed later page
        // only shows a toast and keeps the rows already loaded.
        if (isHead) {
            mCommentLoading.setErrorText(msg);
            mCommentLoading.setReloadButtonText("点击重试");
            mCommentLoading.setErrorImage(R.drawable.error_content);
            mCommentLoading.setStatus(LoadingLayout.Error);
        } else {
            Toasty.normal(getContext(), msg).show();
        }
    }

    @Override
    public void onSuccess(List<ActCommentBean> data, boolean isHead) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        mCommentRefresh.finishRefresh();
        mCommentRefresh.finishLoadmore();
        mCommentLoading.setStatus(LoadingLayout.Success);
        // A first page replaces the rows; a later page is appended to them.
        if (isHead) {
            mCommentListData.clear();
            mCommentListData.addAll(data);
        } else {
            mCommentListData.addAll(data);
        }
        mCommentAdapter.notifyDataSetChanged();
        // The next load-more starts after the last row: if that row's id is 28, the footer request
        // passes 28.
        mLastId = mCommentListData.get(mCommentListData.size() - 1).getId();
    }

    @Override
    public void commentSuccess(boolean isshow, String msg) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        // Only a comment reported as shown triggers a first-page reload; either way the message is
        // shown as a toast.
        if (isshow) mPresenter.getComment(mActId, 0);
        Toasty.normal(getContext(), msg).show();
    }

    @Override
    public void onEmpty(boolean isHead) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        // No comments on the first page shows the error panel with a no-comments text; an empty
        // later page just stops the indicators.
        if (isHead) {
            mCommentLoading.setErrorText("暂无评论");
            mCommentLoading.setReloadButtonText("点击刷新");
            mCommentLoading.setErrorImage(R.drawable.error_content);
            mCommentLoading.setStatus(LoadingLayout.Error);
        } else {
            mCommentRefresh.finishRefresh();
            mCommentRefresh.finishLoadmore();
        }
    }


    /**
     * Delivered on the main thread, so the toast and routing below run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendComment(Event.ActivityEvent event) {
        LoginUtils.checkLogin(getActivity(), new LoginUtils.LoginCallBack() {
            @Override
            public void login(boolean isLogin) {
                if (isLogin) {
                    // Posts only after the login check passes; otherwise the user gets a toast and
                    // is routed to login.
                    commentText = event.getText();
                    mPresenter.sendComment(mActId, commentText);
                } else {
                    Toasty.normal(getActivity(), "尚未登录或登录已失效").show();
                    RouterManager.router("login_code",getActivity());
                }
            }

            @Override
            public void error(String s) {

            }
        });

    }

}
