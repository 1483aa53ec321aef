package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.album;

import static com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.DetailScreen.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.cloud.webtv.backend.BackendServer;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.DetailScreen;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowserActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActAlbumFragmentTest {
    private BackendServer server;
    private DetailScreen screen;

    @Before
    public void setUp() {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        if (screen != null) screen.controller.pause().stop().destroy();
        server.shutdown();
    }

    @Test
    public void tapOpensBrowserAtThatImage() {
        screen = new DetailScreen(1);
        ActAlbumFragment f = screen.select("活动相册", ActAlbumFragment.class);
        assertEquals(LoadingLayout.Success, f.mAlbumLoading.getStatus());
        assertEquals(5, f.mAlbumRecyclerView.getAdapter().getItemCount());
        f.mAlbumRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(MNImageBrowserActivity.class.getName(), intent.getComponent().getClassName());

        MNImageBrowserActivity browser = Robolectric.buildActivity(MNImageBrowserActivity.class, intent).setup().get();
        idle();
        View content = ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        ViewPager pager = (ViewPager) content;
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }
}
