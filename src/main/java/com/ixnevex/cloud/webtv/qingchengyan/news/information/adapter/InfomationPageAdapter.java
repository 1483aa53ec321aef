/*
 * Feeds a FragmentPagerAdapter from two parallel lists: the fragments given to the constructor
 * supply the pages by position, and the sections given to setData supply the tab titles and the
 * page count.
 */
package com.ixnevex.cloud.webtv.qingchengyan.news.information.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixnevex.cloud.webtv.qingchengyan.entity.SectionBean;

import java.util.List;

public class InfomationPageAdapter extends FragmentPagerAdapter {

    private List<SectionBean> data;

    private final List<Fragment> mFragment;

    public InfomationPageAdapter(FragmentManager fm,List<Fragment> data) {
        super(fm);
        this.mFragment = data;
    }

    /**
     * Call this before the pager asks for the count or the titles, since both read this list.
     */
    public void setData(List<SectionBean> sectionsData) {
        this.data = sectionsData;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return data.get(position).getSectionName();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragment.get(position);
    }

    @Override
    public int getCount() {
        // The count follows the sections, so the fragment list needs at least this many entries.
        return data.size();
    }
}
