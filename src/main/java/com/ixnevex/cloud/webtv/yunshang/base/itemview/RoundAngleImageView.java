/*
 * Draws the ImageView's content through a rounded-rectangle clip with a 6dp corner radius, rebuilt
 * on each draw from the current size.
 */
package com.ixnevex.cloud.webtv.yunshang.base.itemview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose content is clipped to a rectangle with rounded corners.
 */
public class RoundAngleImageView extends ImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6dp in pixels: at density 2.0 the radius is 12px.
        radius = 6 * context.getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Reset first, or each draw would add another rounded rect to the same path.
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restore limit the clip to the image, so anything drawn on this canvas
        // afterwards is not clipped.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
