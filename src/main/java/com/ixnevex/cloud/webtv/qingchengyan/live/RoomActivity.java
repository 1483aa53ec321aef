package com.ixnevex.cloud.webtv.qingchengyan.live;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.qingchengyan.R;
import com.ixnevex.cloud.webtv.qingchengyan.base.BaseActivity;
import com.ixnevex.cloud.webtv.qingchengyan.live.fragment.CommentFragment;

/**
 * A live room (int extra "roomId"); its player is not part of these files, so it holds the
 * room's comments.
 */
public class RoomActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int roomId = getIntent().getIntExtra("roomId", 0);
        showPlain("直播间", "roomId: " + roomId);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.plain_content, CommentFragment.newInstance(roomId)).commit();
        }
    }
}
