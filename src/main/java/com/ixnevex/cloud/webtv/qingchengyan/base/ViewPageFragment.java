package com.ixnevex.cloud.webtv.qingchengyan.base;

import android.support.v4.app.Fragment;

/**
 * Base of the fragments shown as ViewPager pages; they load lazily from setUserVisibleHint.
 */
public class ViewPageFragment extends Fragment {
}
