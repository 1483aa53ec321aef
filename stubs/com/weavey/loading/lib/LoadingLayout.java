// Stand-in for the weavey LoadingLayout (com.weavey.loading.lib): a FrameLayout around exactly one content
// child from XML. Success shows the content; Loading a progress view; Empty an image and text; Error an
// image, text and a reload button that calls OnReloadListener.onReload. Built in code.
package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {
    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int Loading = 4;

    private int mStatus = Loading;
    private View mContent;
    private final ProgressBar mLoadingView;
    private final LinearLayout mStateView;
    private final ImageView mStateImage;
    private final TextView mStateText;
    private final Button mReloadButton;
    private String mErrorText = "加载失败";
    private String mEmptyText = "暂无数据";
    private int mErrorImage;
    private int mEmptyImage;
    private OnReloadListener mOnReloadListener;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoadingView = new ProgressBar(context);
        mStateView = new LinearLayout(context);
        mStateView.setOrientation(LinearLayout.VERTICAL);
        mStateView.setGravity(Gravity.CENTER);
        mStateImage = new ImageView(context);
        mStateText = new TextView(context);
        mStateText.setGravity(Gravity.CENTER);
        mReloadButton = new Button(context);
        mReloadButton.setText("重新加载");
        mReloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnReloadListener != null) {
                    mOnReloadListener.onReload(v);
                }
            }
        });
        mStateView.addView(mStateImage, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mStateView.addView(mStateText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mStateView.addView(mReloadButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() != 1) {
            throw new IllegalStateException("LoadingLayout wraps exactly one content view, not " + getChildCount());
        }
        mContent = getChildAt(0);
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(mStateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setStatus(mStatus);
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * Any status other than the four constants, such as the library's No_Network (3), leaves the
     * content, progress and state views all hidden here. The library shows a no-network page with
     * a reload button for that status.
     */
    public LoadingLayout setStatus(int status) {
        mStatus = status;
        boolean error = status == Error;
        mContent.setVisibility(status == Success ? VISIBLE : GONE);
        mLoadingView.setVisibility(status == Loading ? VISIBLE : GONE);
        mStateView.setVisibility(error || status == Empty ? VISIBLE : GONE);
        mReloadButton.setVisibility(error ? VISIBLE : GONE);
        mStateImage.setImageResource(error ? mErrorImage : mEmptyImage);
        mStateText.setText(error ? mErrorText : mEmptyText);
        return this;
    }

    public LoadingLayout setErrorText(String text) {
        mErrorText = text;
        return setStatus(mStatus);
    }

    public LoadingLayout setErrorImage(int id) {
        mErrorImage = id;
        return setStatus(mStatus);
    }

    public LoadingLayout setEmptyText(String text) {
        mEmptyText = text;
        return setStatus(mStatus);
    }

    public LoadingLayout setEmptyImage(int id) {
        mEmptyImage = id;
        return setStatus(mStatus);
    }

    public LoadingLayout setReloadButtonText(String text) {
        mReloadButton.setText(text);
        return this;
    }

    public LoadingLayout setOnReloadListener(OnReloadListener listener) {
        mOnReloadListener = listener;
        return this;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
