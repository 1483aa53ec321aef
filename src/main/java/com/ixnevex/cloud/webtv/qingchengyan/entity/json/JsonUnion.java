/*
 * Parsed sub-section response: an integer code plus the list of UnionBean entries it carries.
 */
package com.ixnevex.cloud.webtv.qingchengyan.entity.json;

import com.ixnevex.cloud.webtv.qingchengyan.entity.UnionBean;

import java.util.List;

public class JsonUnion {
    private int code;
    private List<UnionBean> data;

    public int getCode() {
        return code;
    }

    public List<UnionBean> getData() {
        return data;
    }
}
