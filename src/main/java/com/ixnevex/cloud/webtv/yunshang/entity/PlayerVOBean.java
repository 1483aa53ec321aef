/*
 * Pairs a contestant with its vote count and the width and height of its cover image, all filled
 * by Gson.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * 选手及其票数和封面尺寸
 */
public class PlayerVOBean {
    private PlayerBean player;
    /**
     * Primitive ints: a missing key reads as 0, not null.
     */
    private int voteNumber;
    private int applyCoverWidth;
    private int applyCoverHeight;

    public PlayerBean getPlayer() {
        return player;
    }

    public int getVoteNumber() {
        return voteNumber;
    }

    /**
     * The one setter: the vote count may change after parsing while the rest stays as received.
     */
    public void setVoteNumber(int voteNumber) {
        this.voteNumber = voteNumber;
    }

    public int getApplyCoverWidth() {
        return applyCoverWidth;
    }

    public int getApplyCoverHeight() {
        return applyCoverHeight;
    }
}
