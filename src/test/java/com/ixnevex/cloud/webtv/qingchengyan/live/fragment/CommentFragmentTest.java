/*
 * Drives a live room's comment list through CommentFragment.updateData and checks what the
 * RecyclerView shows. It builds the room activity with a room id, finds the fragment, the list and
 * the unread notice, and records every adapter notification. Batches first arrive while the list
 * sits at the bottom, where it follows new rows. After a scroll up, the notice counts unread rows,
 * and a tap on it jumps back to the bottom.
 */
package com.ixnevex.cloud.webtv.qingchengyan.live.fragment;

import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.qingchengyan.Screens;
import com.ixnevex.cloud.webtv.qingchengyan.R;
import com.ixnevex.cloud.webtv.qingchengyan.entity.LiveCommentBean;
import com.ixnevex.cloud.webtv.qingchengyan.live.RoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommentFragmentTest {

    /**
     * Makes n comments numbered from the start value; for example, batch(40, 2) gives 用户40 with
     * 第40条 and 用户41 with 第41条. Gson parses this single-quoted JSON because fromJson reads
     * leniently.
     */
    private static List<LiveCommentBean> batch(int from, int n) {
        StringBuilder json = new StringBuilder("[");
        for (int i = from; i < from + n; i++) {
            json.append(i == from ? "" : ",").append("{user_name:'用户").append(i).append("',content:'第").append(i).append("条'}");
        }
        return new Gson().fromJson(json + "]", new TypeToken<List<LiveCommentBean>>() {}.getType());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void batchesAppearFollowTheBottomAndCountUnreadWhenScrolledUp() {
        RoomActivity activity = Robolectric.buildActivity(RoomActivity.class, new Intent().putExtra("roomId", 3001)).setup().get();
        CommentFragment fragment = (CommentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.plain_content);
        RecyclerView list = activity.findViewById(R.id.comment_recycler);
        TextView notice = activity.findViewById(R.id.notifi_textView);
        final List<String> notified = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notified.add("changed");
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notified.add(start + "+" + count);
            }
        });

        // Three rows: a user named by phone number, an anchor row, and a reward row with reaw:1
        // and content '5'.
        fragment.updateData(new Gson().<List<LiveCommentBean>>fromJson("[{user_name:'13812345678',content:'你好'},"
                + "{user_name:'主播',anchor:true,content:'欢迎'},{user_name:'13900001111',reaw:1,content:'5'}]",
                new TypeToken<List<LiveCommentBean>>() {}.getType()));
        Screens.frames();
        // The 11-digit name is masked to its first three and last four digits, followed by ' : '.
        assertEquals("138****5678 : ", text(list.getChildAt(0), R.id.user_name));
        assertEquals("你好", text(list.getChildAt(0), R.id.content));
        TextView reward = list.getChildAt(2).findViewById(R.id.user_name);
        assertEquals("139****1111 打赏了主播: ￥ 5", reward.getText().toString());
        // The reward row gets a left compound drawable with non-empty bounds.
        assertFalse(reward.getCompoundDrawables()[0].getBounds().isEmpty());

        fragment.updateData(batch(0, 40));
        Screens.frames();
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // 3 + 40 rows make positions 0 to 42; the list has followed the bottom, so position 42
        // (第39条) is visible.
        assertEquals(42, layout.findLastVisibleItemPosition());
        assertEquals("第39条", text(layout.findViewByPosition(42), R.id.content));

        // Scrolling up 300px leaves the bottom, so the notice appears and later batches must not
        // move the list.
        list.scrollBy(0, -300);
        Screens.frames();
        assertEquals(View.VISIBLE, notice.getVisibility());
        fragment.updateData(batch(40, 2));
        fragment.updateData(batch(42, 3));
        Screens.frames();
        // 2 + 3 rows arrived while the list was scrolled up, so the notice counts 5 unread.
        assertEquals("5条消息", notice.getText().toString());
        assertTrue(layout.findLastVisibleItemPosition() < 47);

        notice.performClick();
        Screens.frames();
        // Tapping the notice scrolls to the last of the 48 rows, position 47 (第44条), and hides the
        // notice again.
        assertEquals(47, layout.findLastVisibleItemPosition());
        assertEquals("第44条", text(layout.findViewByPosition(47), R.id.content));
        assertEquals(View.INVISIBLE, notice.getVisibility());
        // Each batch is reported as an insertion at the old size (0+3, 3+40, 43+2, 45+3), followed
        // by one full change after the last batch.
        assertEquals("[0+3, 3+40, 43+2, 45+3, changed]", notified.toString());
    }
}
