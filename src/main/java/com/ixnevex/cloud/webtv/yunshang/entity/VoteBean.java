/*
 * Holds the vote period's start and end as the server's strings; the setters let code replace them
 * after parsing.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * 活动的投票时间
 */
public class VoteBean {
    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
