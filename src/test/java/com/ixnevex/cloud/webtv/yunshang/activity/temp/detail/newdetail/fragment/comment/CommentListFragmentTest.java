/*
 * Drives the comments tab of the detail screen against the in-process BackendServer. It covers the
 * newest page, paging further down by the last comment id, the empty and network-error states with
 * retry, and posting through the screen's input bar. comments() opens an activity, selects the tab
 * and waits until its loading layout leaves Loading. send() works on the screen's own input bar,
 * so it can run before the tab is selected.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.ixnevex.cloud.webtv.backend.BackendServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.DetailScreen;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.login.LoginActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentListFragmentTest extends DetailScreen {

    private CommentListFragment comments(int actId) {
        open(actId);
        CommentListFragment f = select("活动评论", CommentListFragment.class);
        // The wait ends on Success, Empty or Error, so each test still checks which of them it
        // got.
        waitUntil(() -> f.mCommentLoading.getStatus() != LoadingLayout.Loading);
        return f;
    }

    private static String content(CommentListFragment f, int position) {
        return text(f.mCommentsList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.comment_content));
    }

    private void send(String text) {
        // The input box is opened by tapping input_text before the text is typed, and idle()
        // follows each tap so the next step sees its effect.
        screen.findViewById(R.id.input_text).performClick();
        idle();
        ((EditText) screen.findViewById(R.id.input_edittext)).setText(text);
        screen.findViewById(R.id.send_text).performClick();
        idle();
    }

    @Test
    public void pagesByLastIdKeepingEarlierComments() {
        CommentListFragment f = comments(1);
        assertEquals(LoadingLayout.Success, f.mCommentLoading.getStatus());
        // Ten is BackendServer's page size, so the first load holds the ten comments with the
        // highest ids.
        assertEquals(10, f.mCommentsList.getAdapter().getItemCount());
        String newest = content(f, 0);
        f.mCommentRefresh.autoLoadmore();
        waitUntil(() -> !f.mCommentRefresh.isLoading());
        assertEquals(12, f.mCommentsList.getAdapter().getItemCount());
        // Loading more appends the two comments below the last id instead of replacing the list,
        // so the newest stays at position 0 and the count reaches 12.
        assertEquals(newest, content(f, 0));
        // the server has no more: the list stays and loading more ends
        f.mCommentRefresh.autoLoadmore();
        waitUntil(() -> !f.mCommentRefresh.isLoading());
        assertEquals(12, f.mCommentsList.getAdapter().getItemCount());
    }

    @Test
    public void noCommentsShowsEmptyNotice() {
        CommentListFragment f = comments(3);
        assertNotNull(find(f.mCommentLoading, "暂无评论"));
    }

    @Test
    public void networkFailureShowsErrorWithRetry() {
        open(1);
        // The backend goes down before the tab is first selected, so the tab's first load fails.
        backendDown();
        CommentListFragment f = select("活动评论", CommentListFragment.class);
        waitUntil(() -> f.mCommentLoading.getStatus() == LoadingLayout.Error);
        assertNotNull(find(f.mCommentLoading, "无网络连接，请检查您的网络..."));
        assertNotNull(find(f.mCommentLoading, "点击重试"));
        login("13900000001");
        AppContext.getApp().setConValue("phoneNum", "13900000001");
        send("精彩的活动");
        waitUntil(() -> "无网络连接，请检查您的网络...".equals(ShadowToast.getTextOfLatestToast()));
        // A new server starts from the seeded data on a new port, so the retry loads the same
        // first page of ten.
        server = BackendServer.start();
        find(f.mCommentLoading, "点击重试").performClick();
        waitUntil(() -> f.mCommentLoading.getStatus() == LoadingLayout.Success);
        assertEquals(10, f.mCommentsList.getAdapter().getItemCount());
    }

    @Test
    public void sendPostsAndReloadsShowingIt() {
        login("13900000001");
        AppContext.getApp().setConValue("phoneNum", "13900000001");
        AppContext.getApp().setConValue("nickName", "测试用户");
        AppContext.getApp().setConValue("headicon", "http://img.example/avatar/t.jpg");
        open(1);
        // Two spaces count as empty content and must be refused with this toast.
        send("  ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        send("精彩的活动");
        assertEquals(tab("活动评论"), ((ViewPager) screen.findViewById(R.id.viewPager)).getCurrentItem());
        CommentListFragment f = select("活动评论", CommentListFragment.class);
        waitUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // A new comment gets an id above every seeded comment and player id, so the reload, sorted
        // by id descending, lists it first.
        waitUntil(() -> f.mCommentsList.getAdapter().getItemCount() > 0 && "精彩的活动".equals(content(f, 0)));
    }

    @Test
    public void sendNeedsLoginAndMayAwaitReview() {
        open(4);
        // Without a login the send is refused and the login screen is started.
        send("等待审核的评论");
        assertEquals("尚未登录或登录已失效", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        login("13900000001");
        AppContext.getApp().setConValue("phoneNum", "13900000001");
        send("等待审核的评论");
        // BackendServer answers 219 only for an activity marked commentReview, and it keeps such a
        // comment out of the list, so activity 4 is expected to be one.
        waitUntil(() -> "评论成功,请等待审核".equals(ShadowToast.getTextOfLatestToast()));
    }
}
