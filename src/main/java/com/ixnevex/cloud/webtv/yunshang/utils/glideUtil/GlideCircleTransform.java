package com.ixnevex.cloud.webtv.yunshang.utils.glideUtil;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Crops a loaded image to a circle (used for comment avatars): Glide's own CircleCrop.
 */
public class GlideCircleTransform extends CircleCrop {

    public GlideCircleTransform(Context context) {
    }
}
