// Stand-in for the chenenyu Router's request builder (com.chenenyu.router): extras, transition, request code, go.
package com.chenenyu.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.chenenyu.router.annotation.Route;

import java.util.Arrays;

public class RouteRequest {
    private final String path;
    private final Bundle extras = new Bundle();
    private int requestCode = -1;
    private int enterAnim = -1;
    private int exitAnim = -1;

    RouteRequest(String path) {
        this.path = path;
    }

    public RouteRequest with(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public RouteRequest with(Bundle bundle) {
        extras.putAll(bundle);
        return this;
    }

    public RouteRequest anim(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    public RouteRequest requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void go(Context context) {
        Class<?> target = find(context);
        if (target == null) {
            Log.w(Router.TAG, "Route not found: " + path);
            return;
        }
        Intent intent = new Intent(context, target);
        intent.putExtras(extras);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (requestCode >= 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
            if (enterAnim != -1 && exitAnim != -1) {
                activity.overridePendingTransition(enterAnim, exitAnim);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private Class<?> find(Context context) {
        ActivityInfo[] activities;
        try {
            activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (activities == null) {
            return null;
        }
        for (ActivityInfo info : activities) {
            try {
                Class<?> clazz = Class.forName(info.name, false, RouteRequest.class.getClassLoader());
                Route route = clazz.getAnnotation(Route.class);
                if (route != null && Arrays.asList(route.value()).contains(path)) {
                    return clazz;
                }
            } catch (ClassNotFoundException e) {
                Log.w(Router.TAG, "Activity class not found: " + info.name);
            }
        }
        return null;
    }
}
