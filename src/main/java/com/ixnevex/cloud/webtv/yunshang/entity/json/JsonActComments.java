/*
 * The comment list reply: BaseBean's code and message, plus data, a list that is null when the key
 * is missing.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ActCommentBean;

import java.util.List;

public class JsonActComments extends BaseBean {
    private List<ActCommentBean> data;

    public List<ActCommentBean> getData() {
        return data;
    }
}
