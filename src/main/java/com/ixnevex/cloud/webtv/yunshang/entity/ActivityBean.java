/*
 * Holds one activity as the server sends it: name, digest, poster link, detail and result text,
 * address, times, page views, people number, and the flags for voting, album, comments and
 * sign-up. Gson fills it. Only the three times have setters, so code can replace them after
 * parsing while every other field stays as received.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * 活动
 */
public class ActivityBean {
    private Integer id;
    private String actName;
    private String digest;
    private String posterUrl;
    private String detail;
    private String result;
    private String address;
    /**
     * Times are kept as the server's strings; nothing in this class parses them.
     */
    private String startTime;
    private String endTime;
    private String applyEndTime;
    /**
     * pageViews is a Long where the other numbers are Integer; each is null when its key is
     * absent.
     */
    private Long pageViews;
    private Integer peopleNumber;
    /**
     * The is* fields are Integer flags; this class does not interpret their values.
     */
    private Integer isVote;
    private Integer isAlbum;
    private Integer isComment;
    private Integer isApply;

    public Integer getId() {
        return id;
    }

    public String getActName() {
        return actName;
    }

    public String getDigest() {
        return digest;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getDetail() {
        return detail;
    }

    public String getResult() {
        return result;
    }

    public String getAddress() {
        return address;
    }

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

    public String getApplyEndTime() {
        return applyEndTime;
    }

    public void setApplyEndTime(String applyEndTime) {
        this.applyEndTime = applyEndTime;
    }

    public Long getPageViews() {
        return pageViews;
    }

    public Integer getPeopleNumber() {
        return peopleNumber;
    }

    public Integer getIsVote() {
        return isVote;
    }

    public Integer getIsAlbum() {
        return isAlbum;
    }

    public Integer getIsComment() {
        return isComment;
    }

    public Integer getIsApply() {
        return isApply;
    }
}
