package com.ixnevex.cloud.webtv.yunshang.utils;

/**
 * The tab colours: the theme red when checked, grey otherwise.
 */
public class HomeThemeColorUtil {

    public static int getCheckColor() {
        return 0xFFD83A34;
    }

    public static int getTabNormalColor() {
        return 0xFF666666;
    }
}
