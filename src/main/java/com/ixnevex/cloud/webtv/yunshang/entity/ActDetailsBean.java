/*
 * Holds what the activity detail reply carries under data: the activity with its statuses, its
 * linked live item, its album images, and counts of players, votes, collections and comments. Gson
 * fills it; there are no setters.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.List;

/**
 * 活动详情：活动、直播、相册和统计数字
 */
public class ActDetailsBean {
    private ActivityListTempBean activity;
    private ActivityLiveBean activityLive;
    private List<ActivityImageBean> images;
    private Integer sumPlayer;
    private Integer sumVote;
    /**
     * Flags and counts are Integer, so a key missing from the JSON leaves null, and unboxing that
     * null into an int throws.
     */
    private Integer isCollection;
    private Integer isExcess;
    private Integer sumCollection;
    private Integer commentCount;

    public ActivityListTempBean getActivity() {
        return activity;
    }

    public ActivityLiveBean getActivityLive() {
        return activityLive;
    }

    public List<ActivityImageBean> getImages() {
        return images;
    }

    public Integer getSumPlayer() {
        return sumPlayer;
    }

    public Integer getSumVote() {
        return sumVote;
    }

    public Integer getIsCollection() {
        return isCollection;
    }

    public Integer getIsExcess() {
        return isExcess;
    }

    public Integer getSumCollection() {
        return sumCollection;
    }

    public Integer getCommentCount() {
        return commentCount;
    }
}
