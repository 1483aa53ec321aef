/*
 * Shows one activity's players as a paged two-column grid, with the total votes, participant count
 * and page views at the top, and lets the user sort by vote order, search by text and vote. The
 * stats and settings come in as arguments from newInstance and are read in create; the first load
 * and all listeners start in initView when the fragment is first visible. Loaded pages go into two
 * lists: mDataPlayer backs the adapter, and sortPlayer keeps the paged results so that restore can
 * put them back after a search. Vote counts stay in step with other screens through EventBus: a
 * successful vote here posts "updateAct", and an "updatePlayerList" event adds one vote to a
 * player here.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.ActivityBaseFragment;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail.PlayerDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;
import com.ixnevex.cloud.webtv.yunshang.entity.event.PlayerMessageEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerListFragment extends ActivityBaseFragment implements PlayerListContract.PlayerListView {

    /**
     * The two sort codes sent as type; sort switches between them, and TYPE_VOTE_HIGH is the
     * default.
     */
    private static final String TYPE_VOTE_HIGH = "1";
    private static final String TYPE_VOTE_SHORT = "2";

    @BindView(R.id.player_list_recyle)
    RecyclerView mPlayerListRecyle;
    @BindView(R.id.player_list_loading)
    LoadingLayout mPlayerListLoading;
    @BindView(R.id.player_list_refresh)
    SmartRefreshLayout mPlayerListRefresh;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.search_clear)
    ImageView search_clear;
    @BindView(R.id.sorttext)
    TextView sorttext;
    @BindView(R.id.sortimg)
    ImageView sortimg;

    // 票数总数
    @BindView(R.id.votenum)
    TextView votenum;
    // 参与人数
    @BindView(R.id.participant)
    TextView participant;
    // 页面浏览量
    @BindView(R.id.amountnum)
    TextView amountnum;

    private PlayerCommonAdapter mAdapter;
    private PlayerListPresenter mPresenter;
    private int actId;

    private String type = TYPE_VOTE_HIGH;
    /**
     * Number of the next page to request. onSuccess raises it after each load, and a reload or
     * sort resets it to 1, which makes the next result replace the lists instead of being
     * appended.
     */
    private int page = 1;
    /**
     * Stops a second detail screen from opening until the first one returns result 555 for request
     * 888.
     */
    private boolean listEnable = true;

    private List<PlayerVOBean> mDataPlayer = new ArrayList<>();
    private int voteStatus;
    private int sumPlayer;
    private int sumVote;
    private long pageViews;
    /**
     * Every page loaded in list mode. Search results go only into mDataPlayer, so this list
     * survives a search and restore copies it back.
     */
    private List<PlayerVOBean> sortPlayer = new ArrayList<>();
    /**
     * True while search results are shown; it decides whether restore reloads the list and whether
     * updateVote also updates sortPlayer.
     */
    private boolean isSearch = false;

    /**
     * putLong and putInt unbox the wrapper arguments, so every one of them must be non-null.
     */
    public static PlayerListFragment newInstance(int actId, Long pageViews, Integer sumPlayer, Integer sumVote, Integer voteStatus) {
        PlayerListFragment fragment = new PlayerListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("actId", actId);
        bundle.putLong("pageViews", pageViews);
        bundle.putInt("sumPlayer", sumPlayer);
        bundle.putInt("sumVote", sumVote);
        bundle.putInt("voteStatus", voteStatus);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_player_list, container, false);
    }

    @Override
    protected void create() {
        // Registered here and unregistered in onDestroy; onUserEvent needs the registration.
        EventBus.getDefault().register(this);//接收选手票数更新事件
        actId = getArguments().getInt("actId");
        sumVote = getArguments().getInt("sumVote");
        sumPlayer = getArguments().getInt("sumPlayer");
        voteStatus = getArguments().getInt("voteStatus");
        pageViews = getArguments().getLong("pageViews");
        mPresenter = new PlayerListPresenter(this);
    }

    @Override
    protected void onFristVisible() {
        // initView runs from this callback rather than from create, so the first network load is
        // tied to the first time the fragment is shown.
        initView();
    }

    private void initView() {
        //设置投票总数
        votenum.setText(String.valueOf(sumVote));

        // 设置参与人数
        participant.setText(String.valueOf(sumPlayer));

        //页面浏览量
        amountnum.setText(String.valueOf(pageViews));

        // The first request is page 1 in the default sort; the loading view stays up until
        // onSuccess, onError or onEmpty changes it.
        mPresenter.getData(actId + "", page + "", type);
        mPlayerListLoading.setStatus(LoadingLayout.Loading);
        mPlayerListRefresh.setEnableLoadmore(true);
        // Pull-to-refresh is off; only the load-more footer is on, and it requests whatever page
        // the counter holds next.
        mPlayerListRefresh.setEnableRefresh(false);
        mPlayerListRefresh.setDisableContentWhenRefresh(true);
        mPlayerListRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        mPlayerListRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.getData(actId + "", page + "", type);
            }
        });

        mPlayerListRecyle.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The adapter shares mDataPlayer, so changing that list and calling notify updates the
        // grid.
        mAdapter = new PlayerCommonAdapter(getActivity(), R.layout.item_act_player, mDataPlayer, actId, mPresenter, voteStatus);
        mPlayerListRecyle.setAdapter(mAdapter);
        mPlayerListLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPlayerListLoading.setStatus(LoadingLayout.Loading);
                // A retry restarts from page 1, so onSuccess replaces the lists instead of
                // appending to them.
                page = 1;
                mPresenter.getData(actId + "", page + "", type);
            }
        });
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (listEnable) {
                    // Cleared before the launch to stop double taps; onActivityResult turns it
                    // back on only for result 555.
                    listEnable = false;
                    PlayerVOBean player = mAdapter.getDatas().get(position);
                    int playerId = player.getPlayer().getId();
                    Bundle bundle = new Bundle();
                    bundle.putInt("playerId", playerId);
                    bundle.putInt("actId", actId);
                    bundle.putInt("voteStatus", voteStatus);
                    bundle.putInt("width", player.getApplyCoverWidth());
                    bundle.putInt("height", player.getApplyCoverHeight());
                    bundle.putString("applyImage", player.getPlayer().getApplyUrl() + "");
                    Intent intent = new Intent(getActivity(), PlayerDetailActivity.class);
                    // Shared-element transition from the tapped card's avatar view, under the name
                    // "applyImg".
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view.findViewById(R.id.player_avatar), "applyImg");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 888, options.toBundle());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        edit_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Keeps the window from resizing when the keyboard opens.
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                }
            }
        });

        edit_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = edit_search.getText().toString();
                // Emptying the text leaves search mode just as the clear button does; non-empty
                // text only shows the clear button, and the search itself starts from the search
                // button.
                if (TextUtils.isEmpty(text)) {
                    restore();
                } else {
                    search_clear.setVisibility(View.VISIBLE);
                }

            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 888) {
            if (resultCode == 555) {
                listEnable = true;
            }
        }
    }

    @OnClick({R.id.sorttext, R.id.sortimg, R.id.search, R.id.search_clear})
    public void onclick(View v) {
        switch (v.getId()) {
            // 搜索
            case R.id.search:
                // Cancels every pending request tagged with the application context, so a late
                // page reply cannot overwrite the search results.
                OkHttpUtils.getInstance().cancelTag(ContextUtilts.getInstance().getmContext());
                String text = edit_search.getText().toString();
                // An empty query does nothing; the sort controls are hidden only once a search
                // actually starts.
                if (!TextUtils.isEmpty(text)) {
                    mPlayerListLoading.setStatus(LoadingLayout.Loading);
                    mPresenter.searchData(actId + "", text);
                    sorttext.setVisibility(View.GONE);
                    sortimg.setVisibility(View.GONE);
                    isSearch = true;
                }
                break;
            case R.id.search_clear:
                edit_search.setText("");
                restore();
                break;
            case R.id.sortimg:
                sort();
                break;
            case R.id.sorttext:
                sort();
                break;
        }
    }

    /**
     * Always resets the search controls. Only in search mode does it cancel pending requests, turn
     * load-more back on (search disables it) and restore the list from sortPlayer, or show the
     * empty state if no page was loaded.
     */
    private void restore() {
        search_clear.setVisibility(View.GONE);
        sorttext.setVisibility(View.VISIBLE);
        sortimg.setVisibility(View.VISIBLE);
        //取消搜索请求并恢复列表
        if (isSearch) {
            isSearch = false;
            OkHttpUtils.getInstance().cancelTag(ContextUtilts.getInstance().getmContext());
            mPlayerListRefresh.setEnableLoadmore(true);
            if (sortPlayer.isEmpty()) {
                onEmpty();
            } else {
                mDataPlayer.clear();
                mDataPlayer.addAll(sortPlayer);
                mAdapter.notifyDataSetChanged();
                mPlayerListLoading.setStatus(LoadingLayout.Success);
            }
        }
    }

    /**
     * Switches the sort order, swaps the icon and reloads from page 1, so onSuccess replaces both
     * lists with the newly sorted data.
     */
    private void sort() {
        mPlayerListLoading.setStatus(LoadingLayout.Loading);
        if (type.equals(TYPE_VOTE_HIGH)) {
            type = TYPE_VOTE_SHORT;
            sortimg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active_activeplayer_sorting_icon_max));
        } else {
            type = TYPE_VOTE_HIGH;
            sortimg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active_activeplayer_sorting_icon_min));
        }
        page = 1;
        mPresenter.getData(actId + "", page + "", type);
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onHide() {

    }

    @Override
    public void onError(String message) {
        // Stops the load-more spinner and shows the error with a retry button; retrying restarts
        // at page 1.
        mPlayerListRefresh.finishLoadmore();
        mPlayerListLoading.setErrorText(message);
        mPlayerListLoading.setReloadButtonText("点击重试");
        mPlayerListLoading.setErrorImage(R.drawable.error_content);
        mPlayerListLoading.setStatus(LoadingLayout.Error);
    }

    @Override
    public void onSuccess(List<PlayerVOBean> data) {
        mPlayerListRefresh.finishLoadmore();
        mPlayerListLoading.setStatus(LoadingLayout.Success);
        // Page 1 replaces both lists, and later pages append to both. Both lists get the same bean
        // objects, so in list mode a vote count changed in one also shows in the other.
        if (page == 1) {
            sortPlayer.clear();
            sortPlayer.addAll(data);
            mDataPlayer.clear();
            mDataPlayer.addAll(data);
        } else {
            sortPlayer.addAll(data);
            mDataPlayer.addAll(data);
        }
        // Raised only on success, so a failed load-more retries the same page. For example, after
        // page 1 loads the counter is 2.
        page++;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEmpty() {
        mPlayerListLoading.setErrorText("暂无内容");
        mPlayerListLoading.setReloadButtonText("点击重试");
        mPlayerListLoading.setErrorImage(R.drawable.error_content);
        mPlayerListLoading.setStatus(LoadingLayout.Error);
    }

    @Override
    public void onVoteError(String message) {
        Toasty.normal(getContext(), message).show();
        // Re-enables the vote buttons so the user can try again.
        mAdapter.recoveryCanVote();
    }

    @Override
    public void onVoteSuccess() {
        // getPlayerId returns the id the adapter last sent for a vote, so the card, the total and
        // the event all refer to that player.
        updateVote(mAdapter.getPlayerId());
        mAdapter.recoveryCanVote();
        Toasty.normal(getContext(), "投票成功").show();
        sumVote++;
        votenum.setText(String.valueOf(sumVote));
        EventBus.getDefault().post(new PlayerMessageEvent("updateAct", mAdapter.getPlayerId()));
    }

    /**
     * Adds one vote to the first matching player in the shown list and refreshes that row. During
     * a search, mDataPlayer holds different beans from sortPlayer, so sortPlayer is updated as
     * well; otherwise both lists share the same objects and a second update would count the vote
     * twice.
     */
    private void updateVote(Integer mPlayerId) {
        for (int i = 0; i < mDataPlayer.size(); i++) {
            PlayerBean player = mDataPlayer.get(i).getPlayer();
            // Integer.equals is called on the bean's id, so each player id must be non-null.
            if (player.getId().equals(mPlayerId)) {
                mDataPlayer.get(i).setVoteNumber(mDataPlayer.get(i).getVoteNumber() + 1);
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
        if (isSearch) {
            for (int i = 0; i < sortPlayer.size(); i++) {
                PlayerBean player = sortPlayer.get(i).getPlayer();
                if (player.getId().equals(mPlayerId)) {
                    sortPlayer.get(i).setVoteNumber(sortPlayer.get(i).getVoteNumber() + 1);
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(PlayerMessageEvent event) {
        // Messages other than "updatePlayerList" are ignored; updateVote does not change the total
        // shown at the top.
        if ("updatePlayerList".equals(event.getMessage())) {
            updateVote(event.getPlayerId());
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before the superclass teardown, matching the register call in create.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void notData() {
        // No more pages: stops the spinner and shows a toast, and the page counter stays as it is.
        mPlayerListRefresh.finishLoadmore();
        Toasty.normal(getContext(), getString(R.string.no_data)).show();
    }

    @Override
    public void onSearchError(String message) {
        // Shows the message as an empty state and disables load-more, since search results come in
        // a single set with no further pages.
        mPlayerListLoading.setEmptyText(message);
        mPlayerListLoading.setEmptyImage(R.drawable.error_content);
        mPlayerListLoading.setStatus(LoadingLayout.Empty);
        mPlayerListRefresh.setEnableLoadmore(false);
    }

    @Override
    public void onSearchSuccess(List<PlayerVOBean> data) {
        mPlayerListRefresh.finishLoadmore();
        mPlayerListLoading.setStatus(LoadingLayout.Success);
        // Only mDataPlayer is replaced; sortPlayer keeps the paged list for restore.
        mDataPlayer.clear();
        mDataPlayer.addAll(data);
        mAdapter.notifyDataSetChanged();
        mPlayerListRefresh.setEnableLoadmore(false);
    }


}
