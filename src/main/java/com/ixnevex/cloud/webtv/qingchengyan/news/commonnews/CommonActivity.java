package com.ixnevex.cloud.webtv.qingchengyan.news.commonnews;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.qingchengyan.base.BaseActivity;
import com.ixnevex.cloud.webtv.qingchengyan.config.MyConfig;

/**
 * A news article; its content is not part of these files, so it shows what it was handed.
 */
public class CommonActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPlain("新闻", "general: " + getIntent().getStringExtra("general") + "\ncatalogId: " + MyConfig.CatalogId);
    }
}
