package com.ixnevex.cloud.webtv.qingchengyan.view;

import android.support.v7.widget.RecyclerView;

/**
 * Reports onBottom when the list reaches its end, and onScroll when it is scrolled away from it.
 */
public class OnRcvScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!recyclerView.canScrollVertically(1)) {
            onBottom();
        } else if (dy < 0) {
            onScroll();
        }
    }

    public void onBottom() {
    }

    public void onScroll() {
    }
}
