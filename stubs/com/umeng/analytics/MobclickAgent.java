// Stand-in for Umeng analytics (com.umeng.analytics), an analytics service that is not rebuilt:
// each call only logs one line.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onPageStart(String pageName) {
        Log.i(TAG, "onPageStart " + pageName);
    }

    public static void onPageEnd(String pageName) {
        Log.i(TAG, "onPageEnd " + pageName);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getSimpleName());
    }
}
