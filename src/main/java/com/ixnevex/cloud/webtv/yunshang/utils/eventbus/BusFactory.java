/*
 * Returns EventBus's default instance, so all callers share one bus.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.eventbus;

import org.greenrobot.eventbus.EventBus;

public class BusFactory {

    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
