/*
 * A frame that switches among four children: the content view from XML and three views it adds
 * itself, a spinner, an error message and an empty message. Each show method makes exactly one
 * child visible and hides the rest. The error and empty messages take tap listeners set by the
 * caller, so a retry can be hooked on them.
 */
package com.ixnevex.cloud.webtv.qingchengyan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps one content view (its only child in XML) and shows either a spinner, the content, an
 * error state or an empty state; the last two retry when tapped.
 */
public class LoadingLayout extends FrameLayout {
    private final ProgressBar mLoading;
    private final TextView mState;
    private final TextView mEmpty;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The three state views are only built here. They are added in onFinishInflate, after the
        // XML child, so the content stays at index 0.
        mLoading = new ProgressBar(context);
        mState = message(context);
        mEmpty = message(context);
    }

    private static TextView message(Context context) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(0xFF666666);
        return text;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(mState, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mEmpty, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The layout starts in the loading state as soon as inflation ends.
        showLoading();
    }

    public void showLoading() {
        show(mLoading);
    }

    public void showContent() {
        // Relies on the content being child 0. Any further XML child would stay hidden by every
        // show call.
        show(getChildAt(0));
    }

    /** An error (or network error) with its message; a tap retries. */
    public void showState(String msg) {
        // The message gets a second line with the retry prompt. A null msg shows as the word
        // "null".
        mState.setText(msg + "\n点击重试");
        show(mState);
    }

    public void showEmpty(String msg) {
        mEmpty.setText(msg + "\n点击重试");
        show(mEmpty);
    }

    public void setStateClickListener(OnClickListener listener) {
        mState.setOnClickListener(listener);
    }

    public void setEmptyClickListener(OnClickListener listener) {
        mEmpty.setOnClickListener(listener);
    }

    /**
     * Walks every child and leaves exactly the given one visible.
     */
    private void show(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(getChildAt(i) == shown ? VISIBLE : GONE);
        }
    }
}
