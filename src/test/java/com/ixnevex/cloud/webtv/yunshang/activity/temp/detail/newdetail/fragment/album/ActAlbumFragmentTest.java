/*
 * Checks that tapping an image in activity 1's album tab opens the image browser at that image.
 * The album must have loaded five images, and the tap must start MNImageBrowserActivity. The
 * browser, built from that same intent, must page over all five images, starting at the tapped
 * one.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.album;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.DetailScreen;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowserActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActAlbumFragmentTest extends DetailScreen {

    @Test
    public void tapOpensBrowserAtThatImage() {
        open(1);
        ActAlbumFragment f = select("活动相册", ActAlbumFragment.class);
        assertEquals(LoadingLayout.Success, f.mAlbumLoading.getStatus());
        assertEquals(5, f.mAlbumRecyclerView.getAdapter().getItemCount());
        // Position 1 rather than 0, so the browser's current page shows that the tapped index is
        // passed on and not a default of zero.
        f.mAlbumRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(MNImageBrowserActivity.class.getName(), intent.getComponent().getClassName());

        MNImageBrowserActivity browser = Robolectric.buildActivity(MNImageBrowserActivity.class, intent).setup().get();
        idle();
        ViewPager pager = (ViewPager) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }
}
