package com.ixnevex.cloud.webtv.qingchengyan.live.live;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ixnevex.cloud.webtv.qingchengyan.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewLiveListActivityTest extends Screens {
    private NewLiveListActivity open(String title) {
        Intent intent = new Intent().putExtra("id", "11,12");
        if (title != null) intent.putExtra("title", title);
        return Robolectric.buildActivity(NewLiveListActivity.class, intent).setup().get();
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
}
