/*
 * Sends the player list view's requests to PlayerListModel and turns the model's results into view
 * calls. Errors are routed by type. A page result is split three ways: data, an empty first page,
 * or the end of paging.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list;

import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;

import java.util.List;

public class PlayerListPresenter implements PlayerListContract.PlayerListPresenter {
    private PlayerListContract.PlayerListView view;
    private PlayerListContract.PlayerListModel model;

    /**
     * The parameter is the concrete fragment, which must implement PlayerListView because it is
     * stored in that field.
     */
    public PlayerListPresenter(PlayerListFragment view) {
        this.view = view;
        model = new PlayerListModel(this);
    }

    @Override
    public void getData(String actId, String page, String type) {
        model.getData(actId, page, type);
    }

    @Override
    public void searchData(String actId, String keyword) {
        model.searchData(actId, keyword);
    }

    @Override
    public void vote(int actId, String userName, Integer playerId) {
        model.vote(actId, userName, playerId);
    }

    @Override
    public void onError(int type, String message) {
        // 2 goes to onVoteError and 3 to onSearchError. 1, or any other value, goes to the general
        // onError.
        if (type == 2) {
            view.onVoteError(message);
        } else if (type == 3) {
            view.onSearchError(message);
        } else {
            view.onError(message);
        }
    }

    @Override
    public void onSuccess(List<PlayerVOBean> data, boolean isFirst) {
        // For example, 10 players gives onSuccess. An empty or null list on page "1" gives
        // onEmpty, and the same on page "2" gives notData.
        if (data != null && !data.isEmpty()) {
            view.onSuccess(data);
        } else if (isFirst) {
            view.onEmpty();
        } else {
            view.notData();
        }
    }

    @Override
    public void onSearchSuccess(List<PlayerVOBean> data) {
        // The model calls this only with a non-empty list, so no empty check is needed here.
        view.onSearchSuccess(data);
    }

    @Override
    public void onVoteSuccess() {
        view.onVoteSuccess();
    }
}
