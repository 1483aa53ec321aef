package com.ixnevex.cloud.webtv.qingchengyan.live.other;

import android.os.Bundle;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.qingchengyan.R;
import com.ixnevex.cloud.webtv.qingchengyan.base.BaseActivity;
import com.ixnevex.cloud.webtv.qingchengyan.entity.NewsBean;

/**
 * A live broadcast of another source; its player is not part of these files, so it shows the
 * item it was handed.
 */
public class OtherLiveActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        NewsBean bean = (NewsBean) getIntent().getSerializableExtra("otherlive");
        ((TextView) findViewById(R.id.plain_title)).setText(bean.getTitle());
        ((TextView) findViewById(R.id.plain_text)).setText("otherlive: " + bean.getID());
    }
}
