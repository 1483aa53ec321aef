// Stand-in for Baidu Mobile Statistics (com.baidu.mobstat), an analytics service that is not rebuilt:
// each call only logs one line.
package com.baidu.mobstat;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

/**
 * Unlike Baidu Mobile Statistics, no page or session data is recorded or uploaded anywhere.
 */
public class StatService {
    private static final String TAG = "StatService";

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity.getClass().getSimpleName());
    }

    public static void onResume(Fragment fragment) {
        Log.i(TAG, "onResume " + fragment.getClass().getSimpleName());
    }

    public static void onPause(Fragment fragment) {
        Log.i(TAG, "onPause " + fragment.getClass().getSimpleName());
    }

    public static void onPageStart(Context context, String pageName) {
        Log.i(TAG, "onPageStart " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.i(TAG, "onPageEnd " + pageName);
    }
}
