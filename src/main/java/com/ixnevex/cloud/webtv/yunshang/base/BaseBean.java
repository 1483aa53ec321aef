/*
 * Gson fills code and message from the server's reply; the Json* wrappers extend it and add data.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

/**
 * The plain server answer: {"code":..,"message":..}.
 */
public class BaseBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
