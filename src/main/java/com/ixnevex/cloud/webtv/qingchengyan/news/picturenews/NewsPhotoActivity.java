package com.ixnevex.cloud.webtv.qingchengyan.news.picturenews;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.qingchengyan.base.BaseActivity;

/**
 * A picture gallery; its content is not part of these files, so it shows what it was handed.
 */
public class NewsPhotoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPlain("图集", "picture: " + getIntent().getStringExtra("picture") + "\ncatalogId: " + getIntent().getStringExtra("catalogId"));
    }
}
