/*
 * Starts NewsListActivity with the title and id extras that OrderFragment passes for a child row,
 * then checks the title bar and that section 1212's two news items reach the list.
 */
package com.ixnevex.cloud.webtv.qingchengyan.program.newslist;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.qingchengyan.Screens;
import com.ixnevex.cloud.webtv.qingchengyan.R;
import com.ixnevex.cloud.webtv.qingchengyan.entity.NewsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest extends Screens {
    @Test
    public void showsTheTitleAndTheSectionsNews() throws InterruptedException {
        NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class,
                new Intent().putExtra("title", "城市报道").putExtra("id", "1212")).setup().get();
        assertEquals("城市报道", ((TextView) activity.findViewById(R.id.plain_title)).getText().toString());
        final ListView list = activity.findViewById(R.id.listview);
        // The list fills asynchronously, so the count is awaited before the second item's title is
        // read.
        until(() -> list.getCount() == 2);
        assertEquals("城市报道：夜市", ((NewsBean) list.getItemAtPosition(1)).getTitle());
    }
}
