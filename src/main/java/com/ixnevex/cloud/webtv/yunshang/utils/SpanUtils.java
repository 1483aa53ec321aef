/*
 * Collects images and text into one SpannableStringBuilder in call order. Each append returns
 * this, so calls chain, and create returns that same builder rather than a copy.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

/**
 * Builds a text of image spans and plain text.
 */
public class SpanUtils {
    private final Context context;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public SpanUtils(Context context) {
        this.context = context;
    }

    public SpanUtils appendImage(Drawable drawable) {
        int height = StringUtils.dip2px(context, 16);
        // Scales the image to 16dp high and keeps its aspect ratio. For example, a 40x20 drawable
        // at density 2 becomes 64x32, because the height is 32 and the width is 32*40/20. A
        // drawable with no intrinsic height is drawn square.
        int width = drawable.getIntrinsicHeight() > 0 ? height * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() : height;
        drawable.setBounds(0, 0, width, height);
        int start = builder.length();
        // Two spaces are appended but only the first carries the image; the second is left as a
        // gap before the next text.
        builder.append("  ");
        builder.setSpan(new ImageSpan(drawable), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils append(CharSequence text) {
        builder.append(text);
        return this;
    }

    public SpannableStringBuilder create() {
        return builder;
    }
}
