/*
 * Shows a list of activity images as a two-column staggered grid and opens a full-screen browser
 * when one is tapped. The list arrives through newInstance's arguments and is read in create, and
 * the grid is built once in onFristVisible; onVisible and onHide do nothing. Each tile gets a
 * random height that is drawn once per position and then cached. A click passes every image URL
 * plus the clicked position to the browser, so it can page through all of them.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.album;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.ActivityBaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.RoundAngleImageView;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityImageBean;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class ActAlbumFragment extends ActivityBaseFragment {

    @BindView(R.id.album_recyclerView)
    RecyclerView mAlbumRecyclerView;

    @BindView(R.id.act_album_loading)
    LoadingLayout mAlbumLoading;

    private ArrayList<ActivityImageBean> mImages;
    private CommonAdapter<ActivityImageBean> mAdapter;
    /**
     * Maps adapter position to tile height in pixels; convert fills it lazily.
     */
    private final SparseIntArray mHeights = new SparseIntArray();

    public static ActAlbumFragment newInstance(ArrayList<ActivityImageBean> mImages) {
        ActAlbumFragment fragment = new ActAlbumFragment();
        Bundle bundle = new Bundle();
        // Stored under the key "images", which create reads back.
        bundle.putParcelableArrayList("images", mImages);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_act_album, container, false);
    }

    @Override
    protected void create() {
        // May be null when no list was passed; initView replaces null with an empty list.
        mImages = getArguments().getParcelableArrayList("images");
    }

    @Override
    protected void onVisible() {
    }

    @Override
    protected void onFristVisible() {
        initView();
    }

    @Override
    protected void onHide() {
    }

    private void initView() {
        mAlbumLoading.setStatus(LoadingLayout.Loading);
        if (mImages == null) mImages = new ArrayList<>();

        // An empty list shows the error panel with a no-data text and a refresh label; the grid is
        // still set up, with no rows.
        if (mImages.isEmpty()) {
            mAlbumLoading.setErrorText("暂无数据");
            mAlbumLoading.setReloadButtonText("点击刷新");
            mAlbumLoading.setErrorImage(R.drawable.error_content);
            mAlbumLoading.setStatus(LoadingLayout.Error);
        } else {
            mAlbumLoading.setStatus(LoadingLayout.Success);
        }

        // Two columns scrolling vertically; the staggered layout packs tiles of different heights
        // without aligning rows.
        mAlbumRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mAlbumRecyclerView.setAdapter(mAdapter = new CommonAdapter<ActivityImageBean>(getContext(), R.layout.item_activity_album, mImages) {
            @Override
            protected void convert(ViewHolder holder, ActivityImageBean activityImageBean, int position) {
                RoundAngleImageView imageView = holder.getView(R.id.album_iamge);
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // A tile's random height is drawn once, so a rebound tile keeps its size.
                if (mHeights.indexOfKey(position) < 0) {
                    mHeights.put(position, getRandomHeight());
                }
                params.height = mHeights.get(position);
                imageView.setLayoutParams(params);
                // The image load starts only after the tile's height is set.
                Glide.with(getContext())
                        .load(activityImageBean.getUrl())
                        .into(imageView);
            }
        });

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                toImages(view, position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    /**
     * Returns 400 to 699: Math.random is in [0, 1), so 400 + r * 300 stays below 700 before
     * truncation; r = 0.5 gives 550.
     */
    private int getRandomHeight() {
        return (int) (400 + Math.random() * 300);
    }

    /**
     * page is the clicked adapter position, which matches the URL index because the list and the
     * grid share one order.
     */
    public void toImages(View v, int page) {
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < mImages.size(); i++) {
            result.add(mImages.get(i).getUrl());
        }
        MNImageBrowser.showImageBrowser(getContext(), v, page, result);
    }

}
