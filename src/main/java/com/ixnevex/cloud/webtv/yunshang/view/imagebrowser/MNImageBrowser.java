/*
 * Packs the URL list and the start position under the keys MNImageBrowserActivity reads back. It
 * then starts that activity with a scale-up animation from the tapped view's bounds.
 */
package com.ixnevex.cloud.webtv.yunshang.view.imagebrowser;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import java.util.ArrayList;

/**
 * Opens the full-screen image browser at the tapped image, zooming out of the tapped view.
 */
public class MNImageBrowser {

    /**
     * Package-private keys shared with MNImageBrowserActivity; renaming one side breaks the
     * hand-off.
     */
    static final String IMAGE_URLS = "imageUrls";
    static final String POSITION = "position";

    public static void showImageBrowser(Context context, View view, int position, ArrayList<String> urls) {
        Intent intent = new Intent(context, MNImageBrowserActivity.class);
        intent.putStringArrayListExtra(IMAGE_URLS, urls);
        intent.putExtra(POSITION, position);
        // The animation grows from the view's own rectangle: offset 0,0, with the view's width and
        // height.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
        ContextCompat.startActivity(context, intent, options.toBundle());
    }
}
