/*
 * Tests the activity detail screen through DetailScreen, whose open starts it for an actId and
 * waits until its loading layout leaves Loading. It checks how backend activities 1, 2 and 3 fill
 * the header, the tabs and the sign-up button, and how the presenter formats a hand-written
 * response. It also covers the error state with its retry, collecting as a signed-in user and as a
 * guest, sharing, the sign-up round trip through SignUpActivity with result 666, and how check
 * codes set the button.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.backend.BackendServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.signup.SignUpActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.ActDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.login.LoginActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityNewDetailActivityTest extends DetailScreen {

    private static List<String> titles(ActivityNewDetailActivity a) {
        List<String> titles = new ArrayList<>();
        PagerAdapter adapter = a.viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) titles.add(adapter.getPageTitle(i).toString());
        return titles;
    }

    /**
     * The status badge is an ImageSpan inside the name text, and its drawable's resource id tells
     * which badge is shown; 0 means no span.
     */
    private static int statusImage(ActivityNewDetailActivity a) {
        Spanned name = (Spanned) a.act_name.getText();
        ImageSpan[] spans = name.getSpans(0, name.length(), ImageSpan.class);
        return spans.length == 0 ? 0 : shadowOf(spans[0].getDrawable()).getCreatedFromResId();
    }

    @Test
    public void loadShowsTheActivity() {
        ActivityNewDetailActivity a = open(1);
        assertEquals(LoadingLayout.Success, a.mActDetailsLoading.getStatus());
        // endsWith is used because the name text begins with the badge span.
        assertTrue(text(a.act_name).endsWith("城市风采摄影大赛"));
        assertEquals(R.drawable.img_status_singup, statusImage(a));
        assertEquals("活动时间: 01.01 00:00-12.31 23:59", text(a.activity_time));
        assertEquals("投票时间: 01.01 00:00-12.31 23:59", text(a.vote_time));
        assertEquals("活动地址: 市文化广场", text(a.vote_address));
        assertEquals("1人收藏", text(a.collection_num));
        assertEquals("1024人感兴趣", text(a.interest_num));
        assertEquals(View.VISIBLE, a.actlivelayout.getVisibility());
        assertEquals("颁奖典礼直播", text(a.live_name));
        assertEquals("报名截止: 12.31 23:59", text(a.signup_time));
        assertEquals("报名总需: 50", text(a.vote_max));
        assertEquals("尚有余额", text(a.vote_status));
        // a guest may tap sign-up; login is asked for on the tap
        assertTrue(a.inputlayout.input_singup.isEnabled());
        assertEquals("我要报名", text(a.inputlayout.input_singup));
        // Activity 1 has four tabs; activity 2 below adds a fifth, result tab.
        assertEquals(Arrays.asList("内容详情", "活动选手", "活动相册", "活动评论"), titles(a));
        // the detail tab shows the activity's HTML as text
        waitUntil(() -> a.findViewById(R.id.details_text) != null);
        assertEquals("投稿作品须为原创，每人限报一次。", text(a.findViewById(R.id.details_text)).trim());
    }

    @Test
    public void endedAndFullActivities() {
        ActivityNewDetailActivity a = open(2);
        assertEquals(R.drawable.img_status_end, statusImage(a));
        assertEquals(Arrays.asList("内容详情", "活动选手", "活动相册", "活动评论", "结果公布"), titles(a));
        // With no quota, the total reads a no-limit text and the quota status is hidden.
        assertEquals("报名总需: 不限", text(a.vote_max));
        assertEquals(View.GONE, a.vote_status.getVisibility());
        assertFalse(a.inputlayout.input_singup.isEnabled());
        assertEquals("报名结束", text(a.inputlayout.input_singup));

        a = open(3);
        // Activity 3 has no live section and no address, so both are hidden, and its quota of 2 is
        // already full.
        assertEquals(View.GONE, a.actlivelayout.getVisibility());
        assertEquals(View.GONE, a.vote_address.getVisibility());
        assertEquals("报名总需: 2", text(a.vote_max));
        assertEquals("名额已满", text(a.vote_status));
    }

    @Test
    public void presenterFormatsDatesAndQuota() {
        ActivityNewDetailActivity a = open(1);
        // startTime is empty and endTime is not a date, giving "--soon"; the full applyEndTime is
        // cut to month.day hour:minute, the padded name is trimmed, and isExcess 0 gives the
        // has-places text.
        String json = "{'activity':{'activity':{'id':1,'actName':' 测试 ','startTime':'','endTime':'soon',"
                + "'applyEndTime':'2024-05-01 08:30:00','peopleNumber':5,'isApply':1,'result':'<p>r</p>'},"
                + "'actStatus':1,'applyStatus':3},'sumPlayer':9,'isExcess':0}";
        new ActNewDetailsPresenter(a).onSuccess(new Gson().fromJson(json, ActDetailsBean.class));
        assertEquals("测试", text(a.act_name));
        assertEquals("活动时间: --soon", text(a.activity_time));
        assertEquals("报名截止: 05.01 08:30", text(a.signup_time));
        assertEquals("尚有余额", text(a.vote_status));
        assertEquals(Arrays.asList("内容详情", "结果公布"), titles(a));
    }

    @Test
    public void failureShowsRetryThatReloads() {
        // Id 999 ends in Error with a visible retry text.
        ActivityNewDetailActivity a = open(999);
        assertEquals(LoadingLayout.Error, a.mActDetailsLoading.getStatus());
        assertNotNull(find(a.mActDetailsLoading, "点击重试"));

        // backendDown keeps the address property, so the reopened screen fails on a refused
        // connection; the retry succeeds against the restarted server.
        backendDown();
        a = open(1);
        assertEquals(LoadingLayout.Error, a.mActDetailsLoading.getStatus());
        server = BackendServer.start();
        find(a.mActDetailsLoading, "点击重试").performClick();
        // b is a final copy of a for the lambda, because a was reassigned.
        final ActivityNewDetailActivity b = a;
        waitUntil(() -> b.mActDetailsLoading.getStatus() == LoadingLayout.Success);
        assertTrue(text(b.act_name).endsWith("城市风采摄影大赛"));
    }

    @Test
    public void collectTogglesStarAndCount() {
        login("13900000001");
        final ActivityNewDetailActivity a = open(1);
        a.onClick(a.colleciton);
        a.onClick(a.colleciton); // blocked while the first is pending
        // The count rises from 1 to 2 only once, and stays 2 after another 300 ms, so the second
        // click sent nothing.
        waitUntil(() -> text(a.collection_num).equals("2人收藏"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("2人收藏", text(a.collection_num));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.active_nav_icon_collection_selected, shadowOf(a.colleciton.getDrawable()).getCreatedFromResId());

        // A third click uncollects: the count drops to 1 and the plain icon returns.
        a.onClick(a.colleciton);
        waitUntil(() -> text(a.collection_num).equals("1人收藏"));
        assertEquals(R.drawable.active_nav_icon_collection, shadowOf(a.colleciton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void guestCollectGoesToSignInAndLoginReloadsKeepingTab() {
        final ActivityNewDetailActivity a = open(1);
        // Tab 2 is picked first, so the final check that it is still current shows that the reload
        // after login keeps the tab.
        a.viewPager.setCurrentItem(2, false);
        a.onClick(a.colleciton);
        assertEquals("尚未登录或登录已失效！", ShadowToast.getTextOfLatestToast());
        assertEquals("1人收藏", text(a.collection_num));
        Intent signIn = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());

        // the sign-in stand-in logs in a user who has already signed up for activity 1
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, signIn).setup().get();
        // The form's first child is the phone field and its second the submit button.
        ViewGroup form = (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("13900000002");
        form.getChildAt(1).performClick();
        assertTrue(login.isFinishing());
        // The user entered has already signed up, so the reload sets the button to the signed-up
        // text and disables it.
        waitUntil(() -> text(a.inputlayout.input_singup).equals("已报名"));
        assertFalse(a.inputlayout.input_singup.isEnabled());
        assertEquals(2, a.viewPager.getCurrentItem());
    }

    @Test
    public void shareOpensTheShareSheet() {
        ActivityNewDetailActivity a = open(1);
        a.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must hold the name, a summary line and the poster image address.
        assertTrue(shared.contains("城市风采摄影大赛") && shared.contains("用镜头记录城市之美") && shared.contains("http://img.example/act/1/poster.jpg"));
    }

    @Test
    public void signUpReturns666AndReloads() {
        login("13900000030");
        final ActivityNewDetailActivity a = open(1);
        a.inputlayout.input_singup.performClick();
        waitUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // Sign-up is started for result with request code 999, the actId and IsAlbum 1.
        assertEquals(999, started.requestCode);
        assertEquals(SignUpActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.intent.getIntExtra("actId", 0));
        assertEquals(1, started.intent.getIntExtra("IsAlbum", 0));

        final SignUpActivity form = Robolectric.buildActivity(SignUpActivity.class, started.intent).setup().get();
        // An empty submit shows a parameter error and keeps the form open; with name and phone
        // filled, it finishes with result 666.
        form.findViewById(R.id.sign_submit).performClick(); // no name: refused
        waitUntil(() -> "参数错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        ((EditText) form.findViewById(R.id.sign_name)).setText("新选手");
        ((EditText) form.findViewById(R.id.sign_phone)).setText("13900000030");
        form.findViewById(R.id.sign_submit).performClick();
        waitUntil(form::isFinishing);
        assertEquals(666, shadowOf(form).getResultCode());

        // Clearing the name lets the later wait prove a reload after result 666, while the button
        // changes as soon as the result arrives.
        a.act_name.setText("");
        shadowOf(a).receiveResult(started.intent, 666, null);
        assertEquals("已报名", text(a.inputlayout.input_singup));
        assertFalse(a.inputlayout.input_singup.isEnabled());
        waitUntil(() -> text(a.act_name).endsWith("城市风采摄影大赛"));
    }

    @Test
    public void signCheckCodesSetTheButton() {
        ActivityNewDetailActivity a = open(1);
        // Each code sets its own label and every case, -1 included, leaves the button disabled;
        // after the loop the quota status still shows the full text.
        Object[][] cases = {{211, "未开始"}, {212, "报名结束"}, {213, "已报名"}, {214, "已报名"}, {222, "名额已满"}, {-1, "我要报名"}};
        for (Object[] c : cases) {
            a.checkError((Integer) c[0]);
            assertEquals(c[1], text(a.inputlayout.input_singup));
            assertFalse(a.inputlayout.input_singup.isEnabled());
        }
        assertEquals("名额已满", text(a.vote_status));
    }
}
