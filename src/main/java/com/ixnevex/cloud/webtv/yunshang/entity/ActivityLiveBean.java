/*
 * The live item linked to an activity: id, title, cover picture link and a type kept as a string.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * 活动关联的直播（type "1" 为视频）
 */
public class ActivityLiveBean {
    private Integer id;
    private String title;
    private String coverPic;
    /**
     * type is a String; compare it with equals, not ==.
     */
    private String type;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public String getType() {
        return type;
    }
}
