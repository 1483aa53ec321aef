/*
 * Checks the player detail screen both when opened from the players list and when started directly
 * with extras. Opened from the list, the detail shows the player's name and votes, and a vote
 * there also raises the count held by the list. The list starts no second detail until the first
 * has returned its result code 555. Started directly, a vote first asks for a login and is then
 * refused because the vote has ended.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail.PlayerDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.common.ActivityConstant;
import com.ixnevex.cloud.webtv.yunshang.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayerDetailActivityTest extends PlayerTestSupport {

    @Test
    public void opensFromListVotesUpdatesListAndReturns555() {
        openPlayers(1);
        item(0).performClick();
        // The list opens the detail for a result, so the test reads it as an intent started for a
        // result.
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(101, intent.getIntExtra("playerId", 0));
        PlayerDetailActivity detail = Robolectric.buildActivity(PlayerDetailActivity.class, intent).setup().get();
        waitUntil(() -> "李明".equals(text(detail.findViewById(R.id.player_detail_name))));
        assertEquals("88", text(detail.findViewById(R.id.player_detail_votes)));

        login("13900000001");
        detail.findViewById(R.id.player_detail_vote).performClick();
        waitUntil(() -> "89".equals(text(detail.findViewById(R.id.player_detail_votes))));
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
        // The list's own data, not only the detail view, must carry the new count.
        assertEquals(89, players().get(0).getVoteNumber());

        item(0).performClick();
        // While the detail is still open, a second tap on the item starts nothing.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        assertEquals(555, shadowOf(detail).getResultCode());
        // Only after the list receives the detail's result does a tap open the detail again.
        shadowOf(screen).receiveResult(intent, 555, null);
        item(0).performClick();
        assertNotNull(shadowOf(screen).getNextStartedActivityForResult());
    }

    @Test
    public void startedWithExtrasAsksLoginAndRefusesEndedVote() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerDetailActivity.class)
                .putExtra("playerId", 201).putExtra("actId", 2).putExtra("voteStatus", ActivityConstant.VOTE_END)
                .putExtra("width", 600).putExtra("height", 800).putExtra("applyImage", "http://img.example/player/201.jpg");
        PlayerDetailActivity detail = Robolectric.buildActivity(PlayerDetailActivity.class, intent).setup().get();
        waitUntil(() -> "王芳".equals(text(detail.findViewById(R.id.player_detail_name))));
        detail.findViewById(R.id.player_detail_vote).performClick();
        assertEquals("尚未登录或登录已失效", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        login("13900000001");
        detail.findViewById(R.id.player_detail_vote).performClick();
        // The voteStatus extra marks the vote as ended, and the refusal is asserted right after
        // the click, with no wait.
        assertEquals("投票已结束", ShadowToast.getTextOfLatestToast());
    }
}
