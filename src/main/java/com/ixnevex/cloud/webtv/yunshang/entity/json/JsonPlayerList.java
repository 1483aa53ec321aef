/*
 * The player list reply: code and message from BaseBean, with a list of PlayerVOBean under data.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;

import java.util.List;

public class JsonPlayerList extends BaseBean {
    private List<PlayerVOBean> data;

    public List<PlayerVOBean> getData() {
        return data;
    }
}
