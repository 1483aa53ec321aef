/*
 * The single-player reply: code and message from BaseBean, with one PlayerVOBean under data.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;

public class JsonPlayer extends BaseBean {
    private PlayerVOBean data;

    public PlayerVOBean getData() {
        return data;
    }
}
