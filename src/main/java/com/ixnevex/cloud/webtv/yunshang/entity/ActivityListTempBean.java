/*
 * Wraps an activity with one cover image, its vote times and three status codes (activity,
 * sign-up, vote) whose values are those named in ActivityConstant.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * 活动及其状态（活动、报名、投票）
 */
public class ActivityListTempBean {
    private ActivityBean activity;
    /**
     * images is a single ActivityImageBean here, unlike the list in ActDetailsBean.
     */
    private ActivityImageBean images;
    private VoteBean vote;
    private Integer actStatus;
    private Integer applyStatus;
    private Integer voteStatus;

    public ActivityBean getActivity() {
        return activity;
    }

    public ActivityImageBean getImages() {
        return images;
    }

    public VoteBean getVote() {
        return vote;
    }

    public Integer getActStatus() {
        return actStatus;
    }

    public Integer getApplyStatus() {
        return applyStatus;
    }

    public Integer getVoteStatus() {
        return voteStatus;
    }
}
