/*
 * One contestant as Gson reads it: id, playerName and applyUrl, each null when its key is absent.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * 活动选手
 */
public class PlayerBean {
    private Integer id;
    private String playerName;
    private String applyUrl;

    public Integer getId() {
        return id;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getApplyUrl() {
        return applyUrl;
    }
}
