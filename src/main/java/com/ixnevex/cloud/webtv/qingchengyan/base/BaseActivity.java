package com.ixnevex.cloud.webtv.qingchengyan.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the qingchengyan screens.
 */
public class BaseActivity extends AppCompatActivity {
}
