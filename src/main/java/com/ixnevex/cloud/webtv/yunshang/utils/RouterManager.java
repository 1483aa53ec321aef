/*
 * Opens the screen registered for a route string through the Router library's build-then-go call.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.content.Context;

import com.chenenyu.router.Router;

public class RouterManager {

    public static void router(String route, Context context) {
        Router.build(route).go(context);
    }
}
