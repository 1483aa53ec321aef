package com.ixnevex.cloud.webtv.yunshang.common;

/**
 * The states of an activity, its sign-up and its vote as the server sends them
 * (actStatus, applyStatus, voteStatus): 1 not started, 2 going on, 3 ended.
 * They stay apart from the server's answer codes (211-222).
 */
public class ActivityConstant {
    public static final int STATUS_PROCESSING = 2;
    public static final int STATUS_END = 3;

    public static final int SING_UP_ON = 2;
    public static final int SING_UP_END = 3;

    public static final int VOTE_OFF = 1;
    public static final int VOTE_ON = 2;
    public static final int VOTE_END = 3;
}
