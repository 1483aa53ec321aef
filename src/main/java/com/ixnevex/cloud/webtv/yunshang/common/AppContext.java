package com.ixnevex.cloud.webtv.yunshang.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;

import java.util.HashMap;
import java.util.Map;

/**
 * The application. It keeps the values the app shares (userName, nickName, headicon, phoneNum),
 * in memory and in SharedPreferences so that a signed-in user survives a restart.
 */
public class AppContext extends Application {
    private static AppContext app;
    private final Map<String, Object> values = new HashMap<>();
    private SharedPreferences preferences;

    public static AppContext getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        preferences = getSharedPreferences("app_values", Context.MODE_PRIVATE);
        values.putAll(preferences.getAll());
        ContextUtilts.getInstance().setmContext(this);
    }

    public Object getConValue(String key) {
        return values.get(key);
    }

    public void setConValue(String key, Object value) {
        if (value == null) {
            values.remove(key);
            preferences.edit().remove(key).apply();
        } else {
            values.put(key, String.valueOf(value));
            preferences.edit().putString(key, String.valueOf(value)).apply();
        }
    }
}
