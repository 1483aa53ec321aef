/*
 * Exercises the players tab against BackendServer: the totals header, paging, sort toggling,
 * search and clearing, the error state, and voting with its login, timing and daily-limit rules.
 * Votes are also checked through the PlayerMessageEvent the list posts, using a small subscriber
 * registered only around that vote. The numbers come from the seeded data: in activity 1, player
 * 101 starts on 88 votes and 381 votes are cast in all.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.ixnevex.cloud.webtv.backend.BackendServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list.PlayerListFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.event.PlayerMessageEvent;
import com.ixnevex.cloud.webtv.yunshang.login.LoginActivity;
import com.weavey.loading.lib.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayerListFragmentTest extends PlayerTestSupport {

    @Test
    public void showsTotalsAndLoadsMorePages() {
        openPlayers(1);
        assertEquals("381", text(R.id.votenum));
        assertEquals("12", text(R.id.participant));
        assertEquals("1024", text(R.id.amountnum));
        // The first page holds ten of the twelve participants.
        assertEquals(10, players().size());
        assertEquals("李明", players().get(0).getPlayer().getPlayerName());
        assertEquals("88", text(item(0).findViewById(R.id.player_votes)));

        SmartRefreshLayout refresh = tab.findViewById(R.id.player_list_refresh);
        refresh.autoLoadmore();
        waitUntil(() -> players().size() == 12);
        refresh.autoLoadmore();
        // The third page is empty, so the backend answers 202 with its empty-list message, the app
        // shows it as a toast, and the list keeps its twelve players.
        waitUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, players().size());
    }

    @Test
    public void sortTogglesTypeAndReloadsFirstPage() {
        openPlayers(1);
        ((SmartRefreshLayout) tab.findViewById(R.id.player_list_refresh)).autoLoadmore();
        waitUntil(() -> players().size() == 12);
        // Toggling the sort reloads from page one with type 2, fewest votes first, so the list
        // drops back to ten players.
        click(R.id.sorttext);
        waitUntil(() -> "陈静".equals(players().get(0).getPlayer().getPlayerName()));
        assertEquals(10, players().size());
        click(R.id.sortimg);
        waitUntil(() -> "李明".equals(players().get(0).getPlayer().getPlayerName()));
    }

    @Test
    public void searchThenClearRestoresList() {
        openPlayers(1);
        EditText search = tab.findViewById(R.id.edit_search);
        search.setText("王");
        click(R.id.search);
        // Search keeps the names that contain the keyword, which here is a single player.
        waitUntil(() -> players().size() == 1 && "王芳".equals(players().get(0).getPlayer().getPlayerName()));
        // The sort controls are hidden while search results are shown.
        assertEquals(View.GONE, tab.findViewById(R.id.sorttext).getVisibility());

        click(R.id.search_clear);
        assertEquals(10, players().size());
        assertEquals("李明", players().get(0).getPlayer().getPlayerName());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.sortimg).getVisibility());

        search.setText("无此人");
        click(R.id.search);
        LoadingLayout loading = tab.findViewById(R.id.player_list_loading);
        // No match gives an empty 202 reply, which the tab shows as its Empty state.
        waitUntil(() -> loading.getStatus() == LoadingLayout.Empty);
    }

    @Test
    public void errorStateRetries() {
        open(1);
        // The backend is down before the tab is first selected, so its first load fails, and a
        // freshly seeded server then answers the retry.
        backendDown();
        selectPlayers();
        LoadingLayout loading = tab.findViewById(R.id.player_list_loading);
        waitUntil(() -> loading.getStatus() == LoadingLayout.Error);
        server = BackendServer.start();
        find(loading, "点击重试").performClick();
        waitUntil(() -> loading.getStatus() == LoadingLayout.Success && players().size() == 10);
    }

    public static class Events {
        final List<PlayerMessageEvent> got = new ArrayList<>();

        @Subscribe
        public void on(PlayerMessageEvent event) {
            got.add(event);
        }
    }

    @Test
    public void voteNeedsLoginThenCountsAndPostsEvent() {
        openPlayers(1);
        item(0).findViewById(R.id.player_vote).performClick();
        assertEquals("尚未登录或登录已失效", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        login("13900000001");
        Events events = new Events();
        EventBus.getDefault().register(events);
        item(0).findViewById(R.id.player_vote).performClick();
        waitUntil(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast()));
        // Unregistered at once, since the default bus outlives this test.
        EventBus.getDefault().unregister(events);
        assertEquals("89", text(item(0).findViewById(R.id.player_votes)));
        assertEquals("382", text(R.id.votenum));
        assertEquals("updateAct", events.got.get(0).getMessage());
        assertEquals(Integer.valueOf(101), events.got.get(0).getPlayerId());
    }

    @Test
    public void leavesTheBusWhenItsScreenCloses() {
        openPlayers(1);
        PlayerListFragment players = select("活动选手", PlayerListFragment.class);
        assertTrue(EventBus.getDefault().isRegistered(players));
        open(2);
        // The test expects open(2) to close the first screen, and the fragment to have left the
        // bus by then.
        assertFalse(EventBus.getDefault().isRegistered(players));
    }

    @Test
    public void voteOffOrEndedIsRefused() {
        login("13900000001");
        openPlayers(3);
        // Voting is refused before it starts (activity 3) and after it ends (activity 2), and both
        // refusals are asserted with no wait.
        item(0).findViewById(R.id.player_vote).performClick();
        assertEquals("投票未开始", ShadowToast.getTextOfLatestToast());
        openPlayers(2);
        item(0).findViewById(R.id.player_vote).performClick();
        assertEquals("投票已结束", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voteRefusedByServerReenablesVoting() {
        login("13900000001");
        openPlayers(1);
        // Seven taps, each awaited by its toast. The backend allows five votes a day per user and
        // activity, so the count reaches 88 + 5 = 93 and the last two taps are refused. The
        // seventh toast shows that voting still works after a refusal.
        for (int i = 1; i <= 7; i++) {
            // Copied into a final local so the lambda can capture it.
            final int shown = i;
            item(0).findViewById(R.id.player_vote).performClick();
            waitUntil(() -> ShadowToast.shownToastCount() == shown);
        }
        assertEquals("您已用完今日票数", ShadowToast.getTextOfLatestToast());
        assertEquals(93, players().get(0).getVoteNumber());
    }
}
