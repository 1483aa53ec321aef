package com.ixnevex.cloud.webtv.yunshang.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares through the platform's share sheet: title, digest and image link as text (no share page is
 * known for id and type).
 */
public class ShareUtils {
    private static final ShareUtils instance = new ShareUtils();

    public static ShareUtils getInstance() {
        return instance;
    }

    public void goShare(String id, int type, String digest, String title, String imageUrl, Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, title + "\n" + digest + "\n" + imageUrl);
        activity.startActivity(Intent.createChooser(send, title));
    }
}
