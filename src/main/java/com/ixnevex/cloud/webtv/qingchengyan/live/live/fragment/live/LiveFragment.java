/*
 * Lists items for one section and opens a different screen per item type when an item is tapped.
 * Requests go through LiveFragmentPresenter, which answers through the LiveFragmentView callbacks.
 * setData fills or extends the list, and the error, empty and message callbacks stop the refresh
 * indicators and show the matching state on the loading mask. Refresh and both mask clicks restart
 * from "0", while load-more sends the stored newsId. The first load waits for lazyLoad's
 * conditions, checked from both onActivityCreated and setUserVisibleHint.
 */
package com.ixnevex.cloud.webtv.qingchengyan.live.live.fragment.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.qingchengyan.R;
import com.ixnevex.cloud.webtv.qingchengyan.base.ViewPageFragment;
import com.ixnevex.cloud.webtv.qingchengyan.config.MyConfig;
import com.ixnevex.cloud.webtv.qingchengyan.entity.NewsBean;
import com.ixnevex.cloud.webtv.qingchengyan.home.homefragment.CommonViewItemDelegete.CommonCardItem;
import com.ixnevex.cloud.webtv.qingchengyan.home.homefragment.CommonViewItemDelegete.CommonLargeItem;
import com.ixnevex.cloud.webtv.qingchengyan.home.homefragment.CommonViewItemDelegete.CommonLeftItem;
import com.ixnevex.cloud.webtv.qingchengyan.home.homefragment.CommonViewItemDelegete.LiveItem;
import com.ixnevex.cloud.webtv.qingchengyan.home.homefragment.CommonViewItemDelegete.NoPictureItem;
import com.ixnevex.cloud.webtv.qingchengyan.home.homefragment.CommonViewItemDelegete.PictureItem;
import com.ixnevex.cloud.webtv.qingchengyan.home.homefragment.CommonViewItemDelegete.TitleNewsItem;
import com.ixnevex.cloud.webtv.qingchengyan.home.homefragment.CommonViewItemDelegete.VideoLargeItem;
import com.ixnevex.cloud.webtv.qingchengyan.home.homefragment.CommonViewItemDelegete.VideoLeftItem;
import com.ixnevex.cloud.webtv.qingchengyan.home.homefragment.CommonViewItemDelegete.VideoRightItem;
import com.ixnevex.cloud.webtv.qingchengyan.link.LinkActivity;
import com.ixnevex.cloud.webtv.qingchengyan.live.RoomActivity;
import com.ixnevex.cloud.webtv.qingchengyan.live.other.OtherLiveActivity;
import com.ixnevex.cloud.webtv.qingchengyan.news.catchnews.CatchNewsActivity;
import com.ixnevex.cloud.webtv.qingchengyan.news.commonnews.CommonActivity;
import com.ixnevex.cloud.webtv.qingchengyan.news.picturenews.NewsPhotoActivity;
import com.ixnevex.cloud.webtv.qingchengyan.news.videonews.NewVideoNewsActivity;
import com.ixnevex.cloud.webtv.qingchengyan.utils.StringUtils;
import com.ixnevex.cloud.webtv.qingchengyan.view.LoadingLayout;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Live list tab. Each view of it loads once, on first becoming visible, then pages by the ID of
 * the last item shown.
 */
public class LiveFragment extends ViewPageFragment implements LiveFragmentContract.LiveFragmentView {
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.listview)
    ListView listview;

    private List<NewsBean> mDataList;
    private MultiItemTypeAdapter mAdapter;
    /**
     * Paging cursor sent with every request: "0" asks for the first page, and after each setData
     * it holds the ID of the last item received.
     */
    private String newsId = "0";
    /**
     * Created in onActivityCreated and used by every load; it is null before that.
     */
    private LiveFragmentPresenter mPresenter;
    /**
     * Set by newInstance and read again from the arguments in onActivityCreated, which replaces
     * any value set earlier.
     */
    private String sectionId;

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }


    private View view;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_newlive, null);
        ButterKnife.bind(this, view);
        // Set only after the views are bound, so lazyLoad never touches unbound views. A new view
        // starts unloaded, so it loads again when it is shown.
        mIsPrepared = true;
        mIsInited = false;
        return view;
    }

    public static LiveFragment newInstance(String section) {
        LiveFragment fragment = new LiveFragment();
        fragment.setSectionId(section);
        // Kept in the arguments too, so a fragment the system recreates gets its section back.
        Bundle args = new Bundle();
        args.putString("sectionId", section);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            sectionId = getArguments().getString("sectionId");
        }
        mPresenter = new LiveFragmentPresenter(this);
        initView();
        setListener();
        lazyLoad();
    }

    private void initView() {
        // The mask stays on loading until a presenter callback shows content, a state or empty.
        loadMask.showLoading();
        mDataList = new ArrayList<>();

        refresh.setEnableLoadmore(true);
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setRefreshHeader(new MaterialHeader(getContext()));

        // Every item is drawn by whichever registered delegate accepts it, so a new item layout
        // needs its delegate added here.
        mAdapter = new MultiItemTypeAdapter<NewsBean>(getContext(), mDataList);
        mAdapter.addItemViewDelegate(new CommonCardItem(getContext()));
        mAdapter.addItemViewDelegate(new CommonLeftItem(getContext()));
        mAdapter.addItemViewDelegate(new CommonLargeItem(getContext()));
        mAdapter.addItemViewDelegate(new LiveItem(getContext()));
        mAdapter.addItemViewDelegate(new NoPictureItem(getContext()));
        mAdapter.addItemViewDelegate(new PictureItem(getContext()));
        mAdapter.addItemViewDelegate(new TitleNewsItem(getContext()));
        mAdapter.addItemViewDelegate(new VideoRightItem(getContext()));
        mAdapter.addItemViewDelegate(new VideoLeftItem(getContext()));
        mAdapter.addItemViewDelegate(new VideoLargeItem(getContext()));
        listview.setAdapter(mAdapter);
    }

    private void setListener() {
        // Tapping the state view shown by setError or setNetError retries from the first page.
        loadMask.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newsId = "0";
                mPresenter.getData(sectionId, newsId);
            }
        });

        // Tapping the empty view shown by setEmpty also retries from the first page.
        loadMask.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newsId = "0";
                mPresenter.getData(sectionId, newsId);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh resets the cursor so the request starts again at the first page.
                newsId = "0";
                mPresenter.getData(sectionId, newsId);
            }
        });

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps the cursor, so the request continues after the last item already
                // shown.
                mPresenter.getData(sectionId, newsId);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                Bundle bundle = new Bundle();
                // The list has no header rows, so the position indexes mDataList directly.
                NewsBean bean = mDataList.get(position);
                // Items with an empty type do nothing on tap.
                if (StringUtils.isNotEmpty(bean.getType())){
                    switch (bean.getType()) {
                        case "1":
                            // The catalog id is passed through the static MyConfig.CatalogId
                            // rather than the bundle, for types "1" and "5".
                            MyConfig.CatalogId = bean.getCatalogID();
                            intent = new Intent(getActivity(), CommonActivity.class);
                            bundle.putString("general", bean.getID());
                            break;
                        case "2":
                            intent = new Intent(getActivity(), NewsPhotoActivity.class);
                            bundle.putString("picture", bean.getID());
                            bundle.putString("catalogId", bean.getCatalogID());
                            break;
                        case "3":
                            intent = new Intent(getActivity(), OtherLiveActivity.class);
                            // The whole bean is passed, so NewsBean must stay Serializable.
                            bundle.putSerializable("otherlive", bean);
                            break;
                        case "4":
                            intent = new Intent(getActivity(), LinkActivity.class);
                            bundle.putString("adv", bean.getRedirectURL());
                            bundle.putString("title", bean.getTitle());
                            bundle.putString("id", bean.getID());
                            break;
                        case "5":
                            intent = new Intent(getActivity(), NewVideoNewsActivity.class);
                            MyConfig.CatalogId = bean.getCatalogID();
                            bundle.putString("video", bean.getID());
                            break;
                        case "8":
                            intent = new Intent(getActivity(), RoomActivity.class);
                            // An empty room id shows a toast and opens nothing; a value that is
                            // not an integer makes parseInt throw.
                            if (StringUtils.isNotEmpty(bean.getRoomId())){
                                bundle.putInt("roomId", Integer.parseInt(bean.getRoomId()));
                            }else {
                                Toast.makeText(getContext(), "该直播间可能已经关闭！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            break;
                        case "101":
                            intent = new Intent(getActivity(), CatchNewsActivity.class);
                            bundle.putString("catchId", bean.getID());
                            break;
                        default:
                            // Unknown types return here, so intent is always set once the switch
                            // reaches putExtras.
                            return;
                    }
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }


            }
        });


    }

    //是否加载过数据
    private boolean mIsInited;
    //初始化是否完成
    private boolean mIsPrepared;

    private void loadData() {
        // Marked as loaded before the request, so later visibility changes never start a second
        // first-page load into this view.
        mIsInited = true;
        Log.e("loadData","loadData");
        newsId = "0";
        mPresenter.getData(sectionId, newsId);
    }

    /**
     * Loads at most once per view, and only when the tab is visible, the views are ready and
     * nothing has been loaded yet.
     */
    public void lazyLoad() {
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible can start the first load; hiding the tab changes nothing.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }


    @Override
    public void setData(List<NewsBean> beanList, boolean isMore) {
        // Both indicators are stopped, since this answers a refresh, a load-more or the first load
        // alike.
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.showContent();
        // beanList must hold at least one item, because the cursor becomes the ID of its last
        // element. Example: 20 shown plus 10 more with isMore true gives 30 items, and newsId
        // becomes the 30th item's ID.
        newsId = beanList.get(beanList.size() - 1).getID();
        if (isMore) {
            mDataList.addAll(beanList);
        } else {
            // Without isMore the list is replaced, as after a refresh or a retry from "0".
            mDataList.clear();
            mDataList.addAll(beanList);
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg) {
        // The mask's state view shows msg, and its click retries from the first page.
        refresh.finishRefresh();
        refresh.finishLoadmore();
        loadMask.showState(msg);
    }

    @Override
    public void setEmpty(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        // The mask's empty view shows msg, and its click retries from the first page.
        loadMask.showEmpty(msg);
    }

    @Override
    public void setNetError(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        // Shown the same way as setError, on the state view whose click retries.
        loadMask.showState(msg);
    }

    @Override
    public void showLog(String msg) {
        // Stops the indicators and only logs; the list and the mask stay as they are.
        refresh.finishRefresh();
        refresh.finishLoadmore();
        Log.i("info", msg);
    }

    @Override
    public void showMessage(String msg) {
        // A failed page stops the indicators too, so load-more can be tried again.
        refresh.finishRefresh();
        refresh.finishLoadmore();
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Uses the page name "直播列表" here and in onPause so the start and end events pair up.
        StatService.onResume(this);
        StatService.onPageStart(getContext(), "直播列表");
        MobclickAgent.onPageStart("直播列表");
        MobclickAgent.onResume(getContext());
    }


    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(getContext(), "直播列表");
        MobclickAgent.onPageEnd("直播列表");
        MobclickAgent.onPause(getContext());
    }
}
