/*
 * Checks InfomationPageAdapter on its own, built with a null FragmentManager and three fragments
 * and then given two sections.
 */
package com.ixnevex.cloud.webtv.qingchengyan.news.information.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.qingchengyan.entity.SectionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InfomationPageAdapterTest {

    @Test
    public void titlesFromTheSectionsAndFragmentsByIndex() {
        List<Fragment> fragments = Arrays.asList(new Fragment(), new Fragment(), new Fragment());
        List<SectionBean> sections = new Gson().fromJson("[{\"sectionName\":\"要闻\"},{\"sectionName\":\"民生\"}]",
                new TypeToken<List<SectionBean>>() {}.getType());
        InfomationPageAdapter adapter = new InfomationPageAdapter(null, fragments);
        adapter.setData(sections);

        // The count follows the two sections rather than the three fragments, page titles come
        // from sectionName, and getItem returns the very fragment at that index of the given list.
        assertEquals(2, adapter.getCount());
        assertEquals("民生", adapter.getPageTitle(1));
        assertSame(fragments.get(1), adapter.getItem(1));
    }
}
