package com.ixnevex.cloud.webtv.qingchengyan.utils;

public class StringUtils {

    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    /**
     * Masks the middle of an 11-digit phone number ("13812345678" -> "138****5678"); other names
     * are returned as they are.
     */
    public static String encodePhoneNum(String name) {
        if (name != null && name.matches("1\\d{10}")) {
            return name.substring(0, 3) + "****" + name.substring(7);
        }
        return name;
    }
}
