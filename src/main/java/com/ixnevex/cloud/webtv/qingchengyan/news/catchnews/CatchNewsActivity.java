package com.ixnevex.cloud.webtv.qingchengyan.news.catchnews;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.qingchengyan.base.BaseActivity;

/**
 * A news item of type 101; its content is not part of these files, so it shows what it was handed.
 */
public class CatchNewsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPlain("新闻", "catchId: " + getIntent().getStringExtra("catchId"));
    }
}
