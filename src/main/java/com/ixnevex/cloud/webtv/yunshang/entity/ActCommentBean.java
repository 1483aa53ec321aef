/*
 * Gson fills one activity comment from the server's JSON: the commenter's nickname and avatar
 * link, the text, and the time kept as the server's string.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * 活动评论
 */
public class ActCommentBean {
    /**
     * id is boxed, so a reply without it leaves null.
     */
    private Integer id;
    private String commenterNickName;
    private String commenterAvatar;
    private String content;
    private String commentTime;

    public Integer getId() {
        return id;
    }

    public String getCommenterNickName() {
        return commenterNickName;
    }

    public String getCommenterAvatar() {
        return commenterAvatar;
    }

    public String getContent() {
        return content;
    }

    public String getCommentTime() {
        return commentTime;
    }
}
