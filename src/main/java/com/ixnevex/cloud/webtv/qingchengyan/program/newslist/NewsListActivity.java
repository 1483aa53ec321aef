/*
 * Shows one section's news list. The "title" extra heads the plain layout, and a LiveFragment
 * built from the "id" extra fills its plain_content frame.
 */
package com.ixnevex.cloud.webtv.qingchengyan.program.newslist;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.qingchengyan.R;
import com.ixnevex.cloud.webtv.qingchengyan.base.BaseActivity;
import com.ixnevex.cloud.webtv.qingchengyan.live.live.fragment.live.LiveFragment;

/**
 * The news of one section (extras "title" and "id"), listed by a LiveFragment.
 */
public class NewsListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPlain(getIntent().getStringExtra("title"), null);
        // Only on a fresh start. After a re-creation the fragment manager restores the fragment
        // already added, so adding it again would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.plain_content, LiveFragment.newInstance(getIntent().getStringExtra("id"))).commit();
        }
    }
}
