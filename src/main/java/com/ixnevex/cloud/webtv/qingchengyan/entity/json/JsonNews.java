/*
 * Parsed news-list response: an integer code plus the list of NewsBean items it carries.
 */
package com.ixnevex.cloud.webtv.qingchengyan.entity.json;

import com.ixnevex.cloud.webtv.qingchengyan.entity.NewsBean;

import java.util.List;

public class JsonNews {
    private int code;
    private List<NewsBean> data;

    public int getCode() {
        return code;
    }

    public List<NewsBean> getData() {
        return data;
    }
}
