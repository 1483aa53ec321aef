package com.ixnevex.cloud.webtv.qingchengyan.news.videonews;

import android.os.Bundle;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.qingchengyan.R;
import com.ixnevex.cloud.webtv.qingchengyan.base.BaseActivity;
import com.ixnevex.cloud.webtv.qingchengyan.config.MyConfig;

/**
 * A video news item; its content is not part of these files, so it shows what it was handed.
 */
public class NewVideoNewsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.plain_title)).setText("视频");
        ((TextView) findViewById(R.id.plain_text)).setText("video: " + getIntent().getStringExtra("video") + "\ncatalogId: " + MyConfig.CatalogId);
    }
}
