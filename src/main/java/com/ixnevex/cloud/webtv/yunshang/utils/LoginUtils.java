package com.ixnevex.cloud.webtv.yunshang.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ixnevex.cloud.webtv.yunshang.common.AppContext;

/**
 * A user is logged in when a userName is stored.
 */
public class LoginUtils {

    public static void checkLogin(Context context, LoginCallBack callBack) {
        callBack.login(!TextUtils.isEmpty((String) AppContext.getApp().getConValue("userName")));
    }

    public interface LoginCallBack {
        void login(boolean isLogin);

        void error(String msg);
    }
}
