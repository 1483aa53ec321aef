package com.ixnevex.cloud.webtv.qingchengyan.entity;

/**
 * A sub-section (App_Config/news/subSection); parentid is the id of the section above it.
 */
public class UnionBean {
    private String id;
    private String name;
    private String parentid;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentid() {
        return parentid;
    }
}
