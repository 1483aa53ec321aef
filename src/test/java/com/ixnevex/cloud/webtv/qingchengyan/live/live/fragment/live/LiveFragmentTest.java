/*
 * Drives the live tab, LiveFragment, which is fragment 0 of NewLiveListActivity, against the
 * backend held by the Screens base. open waits for the first load, and openAll then scrolls to the
 * end to pull in the second page. The tests cover paging and refresh, that every NewsBean matches
 * exactly one of the ten item delegates, which screen each item tap starts and what it shows, the
 * empty and network-error masks with their retry, and how LiveFragmentPresenter.setError handles
 * codes 4 and 5.
 */
package com.ixnevex.cloud.webtv.qingchengyan.live.live.fragment.live;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.backend.BackendServer;
import com.ixnevex.cloud.webtv.qingchengyan.Screens;
import com.ixnevex.cloud.webtv.qingchengyan.R;
import com.ixnevex.cloud.webtv.qingchengyan.entity.NewsBean;
import com.ixnevex.cloud.webtv.qingchengyan.home.homefragment.CommonViewItemDelegete.*;
import com.ixnevex.cloud.webtv.qingchengyan.live.live.NewLiveListActivity;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest extends Screens {
    private LiveFragment open(String ids) throws InterruptedException {
        final LiveFragment f = (LiveFragment) Robolectric.buildActivity(NewLiveListActivity.class, new Intent().putExtra("id", ids))
                .setup().get().getSupportFragmentManager().getFragments().get(0);
        // Returns only once the mask has left "loading", so callers see content, the empty state
        // or an error.
        until(() -> !"loading".equals(shown(f.loadMask)));
        return f;
    }

    private static NewsBean item(LiveFragment f, int position) {
        return (NewsBean) f.listview.getItemAtPosition(position);
    }

    /** Both pages of section 11 (14 items), the second loaded by scrolling the list to its end, a few pixels at a time. */
    private LiveFragment openAll() throws InterruptedException {
        final LiveFragment f = open("11,12");
        assertEquals(10, f.listview.getCount());
        // Scrolling 5 pixels per step moves the list past its end until it can no longer scroll
        // down, which starts the second page; the first page's 10 items plus 4 more give the 14
        // awaited below.
        while (f.listview.canScrollVertically(1)) {
            f.listview.scrollListBy(5);
        }
        until(() -> f.listview.getCount() == 14 && !f.refresh.isLoading());
        return f;
    }

    @Test
    public void pagesFromTheLastIdUntilNoMoreAndRefreshRestarts() throws InterruptedException {
        final LiveFragment f = openAll();
        assertEquals(14, f.listview.getCount());
        // Position 10 is the first item of the second page, so its id shows from where paging
        // continued.
        assertEquals("1004", item(f, 10).getID());
        // A load-more after the last page must leave 14 items, and a refresh must drop back to the
        // first page's 10 with the mask on content.
        f.refresh.autoLoadmore();
        until(() -> !f.refresh.isLoading());
        assertEquals(14, f.listview.getCount());
        f.refresh.autoRefresh();
        until(() -> !f.refresh.isRefreshing());
        assertEquals(10, f.listview.getCount());
        assertEquals("content", shown(f.loadMask));
    }

    @Test
    public void everyItemMatchesExactlyOneDelegateAndShowsItsTitle() throws InterruptedException {
        LiveFragment f = openAll();
        Context c = f.getContext();
        List<ItemViewDelegate<NewsBean>> delegates = Arrays.asList(new CommonCardItem(c), new CommonLargeItem(c),
                new CommonLeftItem(c), new LiveItem(c), new NoPictureItem(c), new PictureItem(c), new TitleNewsItem(c),
                new VideoLargeItem(c), new VideoLeftItem(c), new VideoRightItem(c));
        // Three hand-made beans join the list's items: one with no fields, one with type 5 and
        // showType 9, and one with type 7, so the delegate check also covers combinations the
        // backend list may not contain.
        List<NewsBean> beans = new Gson().fromJson("[{},{type:'5',showType:'9'},{type:'7'}]", new TypeToken<List<NewsBean>>() {}.getType());
        Set<Class<?>> used = new HashSet<>();
        for (int i = 0; i < f.listview.getCount(); i++) {
            beans.add(item(f, i));
            // Each row is built through the adapter, and its news_title text must equal the bean's
            // title.
            TextView title = f.listview.getAdapter().getView(i, null, f.listview).findViewById(R.id.news_title);
            assertEquals(item(f, i).getTitle(), title.getText().toString());
        }
        for (NewsBean bean : beans) {
            int matches = 0;
            for (ItemViewDelegate<NewsBean> d : delegates) {
                if (d.isForViewType(bean, 0)) {
                    matches++;
                    used.add(d.getClass());
                }
            }
            // Exactly one match per bean means no two delegates claim the same bean and none is
            // left without a view; used reaching 10 means each of the ten delegates is picked by
            // some bean.
            assertEquals(1, matches);
        }
        assertEquals(10, used.size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tappingAnItemOpensItsScreenWithItsExtras() throws Exception {
        LiveFragment f = openAll();
        // position, screen, what the opened screen shows
        String[][] cases = {{"0", "live.RoomActivity", "roomId: 3001"}, {"2", "live.other.OtherLiveActivity", "otherlive: 1012"},
                {"3", "news.commonnews.CommonActivity", "general: 1011\ncatalogId: 11"},
                {"4", "news.picturenews.NewsPhotoActivity", "picture: 1010\ncatalogId: 11"},
                {"5", "link.LinkActivity", "便民服务指南"}, {"6", "news.videonews.NewVideoNewsActivity", "video: 1008\ncatalogId: 11"},
                {"7", "news.catchnews.CatchNewsActivity", "catchId: 1007"}};
        // Each case clicks a position, checks the started intent's target class, then starts that
        // class with the same intent; when plain_content holds a WebView the screen shows a page,
        // so its loaded URL and plain_title are checked instead of plain_text.
        for (String[] c : cases) {
            f.listview.performItemClick(null, Integer.parseInt(c[0]), 0);
            Intent intent = shadowOf(f.getActivity()).getNextStartedActivity();
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName("com.ixnevex.cloud.webtv.qingchengyan." + c[1]);
            assertEquals(screen.getName(), intent.getComponent().getClassName());
            Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
            FrameLayout content = opened.findViewById(R.id.plain_content);
            if (content.getChildAt(0) instanceof WebView) {
                assertEquals("http://www.example/guide", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
                assertEquals(c[2], ((TextView) opened.findViewById(R.id.plain_title)).getText().toString());
            } else {
                assertEquals(c[2], ((TextView) opened.findViewById(R.id.plain_text)).getText().toString());
            }
        }
        // Position 1 starts no screen and shows a toast instead.
        f.listview.performItemClick(null, 1, 0);
        assertNull(shadowOf(f.getActivity()).getNextStartedActivity());
        assertEquals("该直播间可能已经关闭！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyAndErrorStatesAndTheirRetry() throws InterruptedException {
        // Section 99 yields the empty state with its retry line.
        assertEquals("暂无任何内容！\n点击重试", shown(open("99,12").loadMask));
        // With the server stopped the first load fails; after a restart, tapping the mask retries
        // and the list fills with 10 items.
        server.shutdown();
        final LiveFragment f = open("11,12");
        assertEquals("网络异常，加载失败！\n点击重试", shown(f.loadMask));
        server = BackendServer.start();
        tapShown(f.loadMask);
        until(() -> f.listview.getCount() == 10);
        assertEquals("content", shown(f.loadMask));
        // A failed load-more shows the network toast but keeps the 10 items already shown.
        server.shutdown();
        f.refresh.autoLoadmore();
        until(() -> "网络异常，加载失败！".equals(ShadowToast.getTextOfLatestToast()) && !f.refresh.isLoading());
        assertEquals(10, f.listview.getCount());
    }

    @Test
    public void presenterMapsTheParseErrorCodes() throws InterruptedException {
        // Codes 0, 2 and 3 come from the server above; 4 and 5 (an unknown answer) only here.
        LiveFragment f = open("11,12");
        // Built directly on the fragment, the presenter's error path runs without a request: code
        // 5 only shows a toast and keeps the content, while code 4 replaces the content with its
        // message and the retry line.
        LiveFragmentPresenter presenter = new LiveFragmentPresenter(f);
        presenter.setError(5, "解析出错");
        assertEquals("解析出错", ShadowToast.getTextOfLatestToast());
        assertEquals("content", shown(f.loadMask));
        presenter.setError(4, "code 4");
        assertEquals("code 4\n点击重试", shown(f.loadMask));
    }
}
