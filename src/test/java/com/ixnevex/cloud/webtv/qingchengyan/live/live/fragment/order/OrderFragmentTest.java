/*
 * Tests the on-demand tab, OrderFragment, which is fragment 1 of NewLiveListActivity. open shows
 * that this fragment stays loading until its page is selected, then waits for the result; rows and
 * tap read bound view holders after frames(). The tests cover grouping children under headers,
 * with headers spanning two grid columns, folding a header by tapping it, opening NewsListActivity
 * from a child, how setData filters entries and rejects a broken one, and the empty and error
 * states with retry.
 */
package com.ixnevex.cloud.webtv.qingchengyan.live.live.fragment.order;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.backend.BackendServer;
import com.ixnevex.cloud.webtv.qingchengyan.Screens;
import com.ixnevex.cloud.webtv.qingchengyan.R;
import com.ixnevex.cloud.webtv.qingchengyan.entity.UnionBean;
import com.ixnevex.cloud.webtv.qingchengyan.live.live.NewLiveListActivity;
import com.ixnevex.cloud.webtv.qingchengyan.program.newslist.NewsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest extends Screens {
    /** Opens the TV screen and shows its on-demand tab. */
    private OrderFragment open(String ids) throws InterruptedException {
        NewLiveListActivity activity = Robolectric.buildActivity(NewLiveListActivity.class,
                new Intent().putExtra("id", ids)).setup().get();
        final OrderFragment f = (OrderFragment) activity.getSupportFragmentManager().getFragments().get(1);
        // The fragment exists once the activity is set up, yet its mask still reads loading, so
        // its load waits until its page becomes current.
        frames();
        assertEquals("loading", shown(f.loadMask));
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        until(() -> !"loading".equals(shown(f.loadMask)));
        return f;
    }

    private static List<String> rows(RecyclerView list) {
        frames();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for a row with no laid-out holder, so
            // every row must be laid out for this to work.
            rows.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView).getText().toString());
        }
        return rows;
    }

    private static void tap(RecyclerView list, int position) {
        frames();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static List<UnionBean> beans(String json) {
        return new Gson().fromJson(json, new TypeToken<List<UnionBean>>() {}.getType());
    }

    @Test
    public void groupsChildrenUnderHeadersFoldsAndOpensTheNewsList() throws InterruptedException {
        OrderFragment f = open("11,12");
        RecyclerView list = f.mRecyclerView;
        assertEquals("[新闻节目, 晚间新闻, 城市报道, 综艺节目, 周末剧场, 体育节目]", rows(list).toString());
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        // Position 0 is a header spanning both columns; position 1 is a child taking one.
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));

        // Tapping header 0 hides its two children; the second tap shows them again, so position 2
        // is 城市报道, whose name and id 1212 become the extras.
        tap(list, 0);
        assertEquals("[新闻节目, 综艺节目, 周末剧场, 体育节目]", rows(list).toString());
        tap(list, 0);
        tap(list, 2);
        Intent intent = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(NewsListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("城市报道", intent.getStringExtra("title"));
        assertEquals("1212", intent.getStringExtra("id"));
    }

    @Test
    public void groupKeepsOnlyChildrenOfTopEntriesAndAMissingParentIsAnError() throws InterruptedException {
        OrderFragment f = open("11,12");
        // Entries whose parent is 12 become headers and their direct children become rows; C, a
        // grandchild, and D, whose parent is absent, are dropped, leaving [A, B].
        f.setData(beans("[{id:'121',name:'A',parentid:'12'},{id:'1211',name:'B',parentid:'121'},"
                + "{id:'12111',name:'C',parentid:'1211'},{id:'9',name:'D',parentid:'7'}]"));
        assertEquals("[A, B]", rows(f.mRecyclerView).toString());

        // Here B has no parentid, and the fragment shows this as a parse error with retry.
        f.setData(beans("[{id:'121',name:'A',parentid:'12'},{id:'1211',name:'B'}]"));
        assertEquals("解析异常，加载失败！\n点击重试", shown(f.loadMask));
    }

    @Test
    public void emptyAndErrorStatesAndTheirRetry() throws InterruptedException {
        // Setting only the second id to 99 gives the empty state, so this tab loads from the
        // second id.
        assertEquals("暂无任何内容！\n点击重试", shown(open("11,99").loadMask));

        final OrderFragment f = open("11,12");
        // A refresh with the server stopped replaces the content with the network error; after a
        // restart, tapping the mask brings back the six rows.
        server.shutdown();
        f.refresh.autoRefresh();
        until(() -> !f.refresh.isRefreshing());
        assertEquals("网络异常，加载失败！\n点击重试", shown(f.loadMask));
        server = BackendServer.start();
        tapShown(f.loadMask);
        until(() -> "content".equals(shown(f.loadMask)));
        assertEquals(6, rows(f.mRecyclerView).size());
    }
}
