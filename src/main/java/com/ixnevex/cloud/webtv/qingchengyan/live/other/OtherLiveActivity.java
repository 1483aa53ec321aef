package com.ixnevex.cloud.webtv.qingchengyan.live.other;

import android.os.Bundle;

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
        NewsBean bean = (NewsBean) getIntent().getSerializableExtra("otherlive");
        showPlain(bean.getTitle(), "otherlive: " + bean.getID());
    }
}
