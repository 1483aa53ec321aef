package com.ixnevex.cloud.webtv.qingchengyan.live;

import android.os.Bundle;
import android.widget.TextView;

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
        setContentView(R.layout.activity_plain);
        int roomId = getIntent().getIntExtra("roomId", 0);
        ((TextView) findViewById(R.id.plain_title)).setText("直播间");
        ((TextView) findViewById(R.id.plain_text)).setText("roomId: " + roomId);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.plain_content, CommentFragment.newInstance(roomId)).commit();
        }
    }
}
