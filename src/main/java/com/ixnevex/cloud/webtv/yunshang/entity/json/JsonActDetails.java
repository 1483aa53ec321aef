/*
 * The activity detail reply: code and message from BaseBean, with one ActDetailsBean under data.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ActDetailsBean;

public class JsonActDetails extends BaseBean {
    private ActDetailsBean data;

    public ActDetailsBean getData() {
        return data;
    }
}
