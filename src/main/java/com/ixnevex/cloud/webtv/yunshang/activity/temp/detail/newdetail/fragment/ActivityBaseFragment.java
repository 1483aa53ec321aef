package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * A page of the detail screen's ViewPager. create() runs once, when the fragment is created;
 * onFristVisible when its view is first shown, onVisible when it is shown again, onHide when it
 * is hidden (another tab selected, or the screen paused).
 */
public abstract class ActivityBaseFragment extends Fragment {

    private boolean viewReady = false;
    private boolean first = true;
    private boolean shown = false;

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void create();

    protected abstract void onFristVisible();

    protected abstract void onVisible();

    protected abstract void onHide();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // A view made again (the pager dropped the old one) is set up again.
        first = true;
        viewReady = true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) show();
    }

    @Override
    public void onPause() {
        hide();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        hide();
        viewReady = false;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!viewReady || !isResumed()) return;
        if (isVisibleToUser) {
            show();
        } else {
            hide();
        }
    }

    private void show() {
        if (shown) return;
        shown = true;
        if (first) {
            first = false;
            onFristVisible();
        } else {
            onVisible();
        }
    }

    private void hide() {
        if (!shown) return;
        shown = false;
        onHide();
    }
}
