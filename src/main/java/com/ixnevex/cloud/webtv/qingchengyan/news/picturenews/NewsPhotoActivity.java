package com.ixnevex.cloud.webtv.qingchengyan.news.picturenews;

import android.os.Bundle;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.qingchengyan.R;
import com.ixnevex.cloud.webtv.qingchengyan.base.BaseActivity;

/**
 * A picture gallery; its content is not part of these files, so it shows what it was handed.
 */
public class NewsPhotoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.plain_title)).setText("图集");
        ((TextView) findViewById(R.id.plain_text)).setText("picture: " + getIntent().getStringExtra("picture") + "\ncatalogId: " + getIntent().getStringExtra("catalogId"));
    }
}
