/*
 * Carries a message and the id of the player it concerns; there are no setters, so both stay as
 * constructed.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.event;

/**
 * 选手票数更新事件
 */
public class PlayerMessageEvent {
    private String message;
    private Integer playerId;

    public PlayerMessageEvent(String message, Integer playerId) {
        this.message = message;
        this.playerId = playerId;
    }

    public String getMessage() {
        return message;
    }

    public Integer getPlayerId() {
        return playerId;
    }
}
