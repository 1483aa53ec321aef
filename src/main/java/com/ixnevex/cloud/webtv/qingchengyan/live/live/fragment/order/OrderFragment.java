/*
 * Shows the sub-sections of one section as expandable groups in a pull-to-refresh list, and opens
 * the news list of a child entry when it is tapped. Loading is lazy: onCreateView and
 * onActivityCreated prepare the views and the presenter, and the first fetch runs only once the
 * page is also visible. The presenter's model fetches a flat list of entries, setData groups it by
 * parent id under the section, and the error and empty callbacks switch the loading mask to a
 * matching state whose click fetches again.
 */
package com.ixnevex.cloud.webtv.qingchengyan.live.live.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.qingchengyan.R;
import com.ixnevex.cloud.webtv.qingchengyan.base.ViewPageFragment;
import com.ixnevex.cloud.webtv.qingchengyan.entity.UnionBean;
import com.ixnevex.cloud.webtv.qingchengyan.program.newslist.NewsListActivity;
import com.ixnevex.cloud.webtv.qingchengyan.view.LoadingLayout;
import com.ixnevex.cloud.webtv.qingchengyan.view.expandableView.Item;
import com.ixnevex.cloud.webtv.qingchengyan.view.expandableView.ItemClickListener;
import com.ixnevex.cloud.webtv.qingchengyan.view.expandableView.Section;
import com.ixnevex.cloud.webtv.qingchengyan.view.expandableView.SectionedExpandableLayoutHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts both as the view of its presenter and as the item click target of the expandable list
 * helper, so data callbacks and taps both arrive here.
 */
public class OrderFragment extends ViewPageFragment implements OrderFragmentContract.OrderView, ItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private View view;
    private OrderFragmentPresenter mPresenter;
    private SectionedExpandableLayoutHelper sectionedExpandableLayoutHelper;
    /**
     * Holds the entries of the last response; setData clears and refills it on each response, so
     * entries are not appended across loads.
     */
    private List<UnionBean> mList;
    /**
     * Id of the section whose direct children become the group headers; set by newInstance and
     * restored from the arguments.
     */
    private String section;
    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order, null);
        ButterKnife.bind(this, view);
        // lazyLoad checks this flag because setUserVisibleHint can be called before the views are
        // bound. A new view starts unloaded, so it loads again when it is shown.
        mIsPrepared = true;
        mIsInited = false;
        return view;
    }

    public static OrderFragment newInstance(String sectionId) {
        OrderFragment fragment = new OrderFragment();
        fragment.setSection(sectionId);
        // Kept in the arguments too, so a fragment the system recreates gets its section back.
        Bundle args = new Bundle();
        args.putString("section", sectionId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The section is restored from the arguments before anything uses it, and the presenter is
     * created before setListener and lazyLoad because both call into it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            section = getArguments().getString("section");
        }
        mPresenter = new OrderFragmentPresenter(this);
        initView();
        setListener();
        lazyLoad();
    }

    private void loadData() {
        // This is set before the request so later visibility changes don't fetch again for this
        // view. Retries go through the refresh and state-click listeners, which bypass this flag.
        mIsInited = true;
        Log.e("loadData", "loadData");
        mPresenter.getData(section);
    }

    /**
     * mIsPrepared turns true once the views are bound, and mIsInited once a fetch has started for
     * the current view.
     */
    private boolean mIsPrepared;
    private boolean mIsInited;

    /**
     * Loads at most once per view, and only when the page is visible and the views exist. It is
     * called from both onActivityCreated and setUserVisibleHint because either one can happen last.
     */
    public void lazyLoad() {
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
            lazyLoad();
    }

    /**
     * The mask shows loading until the first response replaces it; loading more is turned off
     * because each response replaces the whole list.
     */
    private void initView() {
        loadMask.showLoading();
        mList = new ArrayList<>();
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setEnableLoadmore(false);
    }

    /**
     * Both mask clicks and pull-to-refresh call the presenter directly, so a retry still works
     * after mIsInited is set.
     */
    private void setListener() {
        loadMask.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getData(section);
            }
        });
        loadMask.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getData(section);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getData(section);
            }
        });
    }

    /**
     * Rebuilds the expandable list from the new entries: each header key from group becomes a
     * section whose items carry a child's id and name. If grouping fails, the mask shows the error
     * state, and the helper is still notified afterward.
     */
    @Override
    public void setData(List<UnionBean> beanList) {
        refresh.finishRefresh();
        loadMask.showContent();
        mList.clear();
        mList.addAll(beanList);
        //通过SectionedExpandableLayoutHelper 我们创建需要显示的部分（包括插入部分和插入项目）
        sectionedExpandableLayoutHelper = new SectionedExpandableLayoutHelper(this.getContext(), mRecyclerView, this, 2);
        Map<UnionBean, List<UnionBean>> listMap = group(mList);
        if (listMap == null) {
            setError("解析异常，加载失败！");
        } else {
            for (Map.Entry<UnionBean, List<UnionBean>> vo : listMap.entrySet()) {
                ArrayList<Item> arrayList = new ArrayList<Item>();
                List<UnionBean> unionBeanList = vo.getValue();
                for (UnionBean unionBean : unionBeanList) {
                    arrayList.add(new Item(unionBean.getId(), unionBean.getName()));
                }
                sectionedExpandableLayoutHelper.addSection(vo.getKey(), arrayList);
            }
        }
        sectionedExpandableLayoutHelper.notifyDataSetChanged();
    }

    /**
     * Returns top-level entries, whose parent id equals the section, mapped to their direct
     * children, keeping list order. Example with section "10": A(id 11, parent 10), B(id 12,
     * parent 10), C(parent 11) and D(parent 99) give {A: [C], B: []}. B keeps an empty list, and D
     * belongs to no header so it is not shown.
     */
    private Map<UnionBean, List<UnionBean>> group(List<UnionBean> unionBeanList) {
        Map<UnionBean, List<UnionBean>> resultMap = new LinkedHashMap<>();
        try {
            for (int i = 0; i < unionBeanList.size(); i++) {
                if (unionBeanList.get(i).getParentid().equals(section)) {
                    List<UnionBean> tmpList = new ArrayList<>();
                    for (int j = 0; j < unionBeanList.size(); j++) {
                        if (unionBeanList.get(j).getParentid().equals(unionBeanList.get(i).getId())) {
                            tmpList.add(unionBeanList.get(j));
                        }
                    }
                    resultMap.put(unionBeanList.get(i), tmpList);
                }
            }
        } catch (Exception e) {
            // Any exception, such as a null parent id in the data, drops the whole result; null
            // tells setData to show the error state.
            Log.e("error", e.getMessage() == null ? "null" : e.getMessage());
            resultMap = null;
        }
        return resultMap;
    }

    /**
     * Like setNetError, this shows the state view, whose click fetches the section again.
     */
    @Override
    public void setError(String message) {
        refresh.finishRefresh();
        loadMask.showState(message);
    }

    /**
     * The empty view has its own click listener, which also fetches again.
     */
    @Override
    public void setEmpty(String message) {
        refresh.finishRefresh();
        loadMask.showEmpty(message);
    }

    @Override
    public void setNetError(String message) {
        refresh.finishRefresh();
        loadMask.showState(message);
    }

    /**
     * 百度统计，友盟统计页面开始
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(getContext(), "点播列表");
        MobclickAgent.onPageStart("点播列表");
        MobclickAgent.onResume(getContext());
    }

    /**
     * 百度统计，友盟统计页面结束
     */
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(getContext(), "点播列表");
        MobclickAgent.onPageEnd("点播列表");
        MobclickAgent.onPause(getContext());
    }

    /**
     * The Item was built in setData from a child entry's id and name, so the list screen gets that
     * entry's name as its title and its id as the id extra.
     */
    @Override
    public void itemClicked(Item item) {
        Intent intent = new Intent(getContext(), NewsListActivity.class);
        intent.putExtra("title", item.getName());
        intent.putExtra("id", item.getCatalogId());
        startActivity(intent);
    }

    @Override
    public void itemClicked(Section section) {

    }
}
