package com.ixnevex.cloud.webtv.qingchengyan.news.videonews;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.qingchengyan.base.BaseActivity;
import com.ixnevex.cloud.webtv.qingchengyan.config.MyConfig;

/**
 * A video news item; its content is not part of these files, so it shows what it was handed.
 */
public class NewVideoNewsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPlain("视频", "video: " + getIntent().getStringExtra("video") + "\ncatalogId: " + MyConfig.CatalogId);
    }
}
