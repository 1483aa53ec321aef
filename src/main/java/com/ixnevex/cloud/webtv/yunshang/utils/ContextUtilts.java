package com.ixnevex.cloud.webtv.yunshang.utils;

import android.content.Context;

/**
 * Holds the current Context: the application at start, then whatever screen sets itself.
 */
public class ContextUtilts {
    private static final ContextUtilts instance = new ContextUtilts();
    private Context mContext;

    public static ContextUtilts getInstance() {
        return instance;
    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context context) {
        this.mContext = context;
    }
}
