/*
 * Base for the app's screens. After onCreate it watches the window layout and tells registered
 * InputListeners when the soft keyboard appears or disappears. It only reports changes, not every
 * layout pass. It also owns one reusable progress dialog and a toast helper, and onDestroy removes
 * the layout listener and closes the dialog.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import android.app.ProgressDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewTreeObserver;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * Base screen: tells registered listeners when the soft keyboard shows or hides, and shows a
 * loading dialog and toasts.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * ArrayList allows duplicates, so a listener added twice is called twice; removeInputListener
     * removes one copy.
     */
    private final List<InputListener> inputListeners = new ArrayList<>();
    /**
     * The last reported state. Listeners are notified only when a layout pass changes it.
     */
    private boolean keyboardShown = false;
    private View content;
    private ProgressDialog loading;

    // The keyboard is taken as shown when the visible part of the window is a quarter shorter
    // than the content view.
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            content.getWindowVisibleDisplayFrame(visible);
            int height = content.getRootView().getHeight();
            // For example, with root height 2000 and visible bottom 1200, the gap of 800 is more
            // than 500, so the keyboard counts as shown. A bottom of 1900 leaves a gap of 100, so
            // it counts as hidden.
            boolean shown = height - visible.bottom > height / 4;
            if (shown != keyboardShown) {
                keyboardShown = shown;
                // Iterating over a copy lets a listener add or remove listeners during the
                // callback without a ConcurrentModificationException.
                for (InputListener listener : new ArrayList<>(inputListeners)) {
                    if (shown) {
                        listener.showkeyboard();
                    } else {
                        listener.hideKeyboard();
                    }
                }
            }
        }
    };

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Looked up in onPostCreate because the subclass's setContentView in onCreate has run by
        // then.
        content = findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void addInputListener(InputListener listener) {
        inputListeners.add(listener);
    }

    public void removeInputListener(InputListener listener) {
        inputListeners.remove(listener);
    }

    public void showSimpleLoading() {
        // Created once and reused, so repeated calls show the same dialog instead of stacking new
        // ones.
        if (loading == null) {
            loading = new ProgressDialog(this);
            loading.setMessage("加载中...");
            // Not cancelable, so the back key cannot close it. It closes only through
            // dismissLoading.
            loading.setCancelable(false);
        }
        loading.show();
    }

    public void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    public void showToast(String msg, int type) {
        Toasty.normal(this, msg).show();
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the window is destroyed, and the layout listener is removed
        // so it stops being called.
        dismissLoading();
        if (content != null) {
            content.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        super.onDestroy();
    }

    public interface InputListener {
        void showkeyboard();

        void hideKeyboard();
    }
}
