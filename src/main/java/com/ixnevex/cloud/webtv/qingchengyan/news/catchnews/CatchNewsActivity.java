package com.ixnevex.cloud.webtv.qingchengyan.news.catchnews;

import android.os.Bundle;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.qingchengyan.R;
import com.ixnevex.cloud.webtv.qingchengyan.base.BaseActivity;

/**
 * A news item of type 101; its content is not part of these files, so it shows what it was handed.
 */
public class CatchNewsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.plain_title)).setText("新闻");
        ((TextView) findViewById(R.id.plain_text)).setText("catchId: " + getIntent().getStringExtra("catchId"));
    }
}
