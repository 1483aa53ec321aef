/*
 * Exercises the TV list screen under Robolectric, always started with "11,12" in its "id" extra.
 * One test checks the title extra, the title shown when that extra is absent, and the two tab
 * labels. The other selects each ViewPager page through loaded and requires both pages to reach
 * content three times: at start, after every fragment is detached and reattached, and after the
 * activity is recreated.
 */
package com.ixnevex.cloud.webtv.qingchengyan.live.live;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.ixnevex.cloud.webtv.qingchengyan.R;
import com.ixnevex.cloud.webtv.qingchengyan.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewLiveListActivityTest extends Screens {
    private NewLiveListActivity open(String title) {
        Intent intent = new Intent().putExtra("id", "11,12");
        // The title extra is added only for a non-null title, which is how open(null) reaches the
        // default title.
        if (title != null) intent.putExtra("title", title);
        return Robolectric.buildActivity(NewLiveListActivity.class, intent).setup().get();
    }

    /** Shows each tab in turn and gives what it shows once its load ends. */
    private static String loaded(NewLiveListActivity activity) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        // Two passes match the two tabs; fragment i is taken from the fragment manager by the page
        // index, so this relies on that list following tab order.
        for (int i = 0; i < 2; i++) {
            ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(i);
            final ViewGroup mask = activity.getSupportFragmentManager().getFragments().get(i).getView().findViewById(R.id.load_mask);
            // The state is recorded only after it has left "loading", so "[content, content]"
            // means both loads finished rather than merely started.
            until(() -> !"loading".equals(shown(mask)));
            shown.add(shown(mask));
        }
        return shown.toString();
    }

    @Test
    public void showsTitleOrDefaultAndTheTwoTabs() {
        NewLiveListActivity activity = open("青城新闻");
        assertEquals("青城新闻", activity.title.getText().toString());
        assertEquals(2, activity.tabLayout.getTabCount());
        assertEquals("直播", activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals("点播", activity.tabLayout.getTabAt(1).getText().toString());

        assertEquals("电视", open(null).title.getText().toString());
    }

    @Test
    public void bothTabsLoadTheirSectionAgainWhenTheirViewsOrTheScreenAreRecreated() throws InterruptedException {
        ActivityController<NewLiveListActivity> screen = Robolectric.buildActivity(NewLiveListActivity.class,
                new Intent().putExtra("id", "11,12")).setup();
        assertEquals("[content, content]", loaded(screen.get()));
        FragmentManager fragments = screen.get().getSupportFragmentManager();
        // Loops over a copy, since each detach and attach commits at once on the manager whose
        // list is being read.
        for (Fragment page : new ArrayList<>(fragments.getFragments())) {
            fragments.beginTransaction().detach(page).commitNow();
            fragments.beginTransaction().attach(page).commitNow();
        }
        assertEquals("[content, content]", loaded(screen.get()));
        // recreate replaces the activity, so the following loaded call reads the fragments of the
        // new instance through screen.get().
        screen.recreate();
        assertEquals("[content, content]", loaded(screen.get()));
    }
}
