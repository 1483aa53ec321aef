/*
 * Feeds a ViewPager from a fixed list of fragments. The page count is the size of the fragment
 * list, and page titles come from a separate list given later through setData.
 */
package com.ixnevex.cloud.webtv.qingchengyan.live.live;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the TV screen; titles come from setData, in the order of the fragments.
 */
public class NewLivePageAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;
    private List<String> mTitles;

    public NewLivePageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    public void setData(List<String> titles) {
        mTitles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // setData must be called before any title is asked for, and its list needs at least as
        // many entries as there are fragments; otherwise this throws.
        return mTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
