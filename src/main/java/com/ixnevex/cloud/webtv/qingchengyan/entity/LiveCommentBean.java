package com.ixnevex.cloud.webtv.qingchengyan.entity;

/**
 * A live-room comment. reaw 0 is a plain comment, anything else a reward whose content is the
 * amount.
 */
public class LiveCommentBean {
    private int reaw;
    private boolean anchor;
    private String user_name;
    private String content;

    public int getReaw() {
        return reaw;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getContent() {
        return content;
    }
}
