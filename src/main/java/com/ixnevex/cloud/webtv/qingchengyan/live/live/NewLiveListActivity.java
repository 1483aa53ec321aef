/*
 * Hosts two tabs, "直播" and "点播", each backed by a fragment that gets one part of the "id" extra,
 * split at its first comma. The title comes from the "title" extra and falls back to "电视". On API
 * 23 and up the status bar is white with dark icons. Page start and end are reported to Baidu
 * StatService and Umeng MobclickAgent in onResume and onPause.
 */
package com.ixnevex.cloud.webtv.qingchengyan.live.live;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.ixnevex.cloud.webtv.qingchengyan.R;
import com.ixnevex.cloud.webtv.qingchengyan.base.BaseActivity;
import com.ixnevex.cloud.webtv.qingchengyan.live.live.fragment.live.LiveFragment;
import com.ixnevex.cloud.webtv.qingchengyan.live.live.fragment.order.OrderFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:电视tab栏
 */

public class NewLiveListActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private NewLivePageAdapter mViewPageadapter;
    private List<Fragment> mFragmentList;
    /**
     * Tab titles, added in the same order as the fragments in mFragmentList and passed to the
     * adapter with setData.
     */
    private List<String> mList;

    private String mTitle;
    /**
     * Expected as two ids joined by a comma, first for the live tab and then for the order tab;
     * without a comma the substring calls in initView throw.
     */
    private String sectionId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newlive_list);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23 (M), so the white bar is set only where its
        // icons can be made dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//由窗口绘制系统栏背景
            //状态栏设为白色
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
            //状态栏图标改为深色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Bound after setContentView, so the views exist, and before initView, which uses title,
        // tabLayout and viewPager.
        ButterKnife.bind(this);
        mTitle =  getIntent().getStringExtra("title");
        sectionId = getIntent().getStringExtra("id");
        initView();

    }

    private void initView() {
        mFragmentList = new ArrayList<>();
        mList = new ArrayList<>();
        title.setText(mTitle == null ? "电视" : mTitle);

        mList.add("直播");
        mList.add("点播");

        // Example: "12,34" gives "12" to LiveFragment here and "34" to OrderFragment on the next
        // line; only the first comma splits, so "1,2,3" gives "1" and "2,3".
        mFragmentList.add(LiveFragment.newInstance(sectionId.substring(0,sectionId.indexOf(","))));
        mFragmentList.add(OrderFragment.newInstance(sectionId.substring(sectionId.indexOf(",") +1)));

        mViewPageadapter = new NewLivePageAdapter(getSupportFragmentManager(), mFragmentList);

        mViewPageadapter.setData(mList);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setAdapter(mViewPageadapter);
        // With only two pages, a limit of 2 keeps both fragments alive once created, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        // Builds the tabs from the adapter after it is set on the pager.
        tabLayout.setupWithViewPager(viewPager);

        mViewPageadapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each page name reported here is the same one used in onPause, so that start and end
        // events pair up.
        StatService.onResume(this);
        StatService.onPageStart(this, "直播点播列表");
        MobclickAgent.onPageStart("直播点播列表");
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "直播点播列表");
        MobclickAgent.onPageEnd("直播点播列表");
        MobclickAgent.onPause(this);
    }

}
