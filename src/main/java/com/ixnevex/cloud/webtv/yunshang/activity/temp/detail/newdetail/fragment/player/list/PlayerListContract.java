/*
 * Declares the roles of the player list screen, which loads pages, searches by keyword and votes.
 * The presenter's onError(type, message) and onSuccess(data, isFirst) are turned into the view's
 * more specific callbacks: onVoteError, onSearchError, onEmpty and notData.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list;

import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;

import java.util.List;

public interface PlayerListContract {

    interface PlayerListModel {
        /**
         * page is a string; the model treats only exactly "1" as the first page.
         */
        void getData(String actId, String page, String type);

        void searchData(String actId, String keyword);

        void vote(int actId, String userName, Integer playerId);
    }

    interface PlayerListPresenter {
        void getData(String actId, String page, String type);

        void searchData(String actId, String keyword);

        void vote(int actId, String userName, Integer playerId);

        /**
         * @param type 1 列表加载失败, 2 投票失败, 3 搜索失败或无结果
         */
        void onError(int type, String message);

        /**
         * isFirst decides whether an empty result means an empty list (onEmpty) or the end of
         * paging (notData).
         */
        void onSuccess(List<PlayerVOBean> data, boolean isFirst);

        void onSearchSuccess(List<PlayerVOBean> data);

        void onVoteSuccess();
    }

    interface PlayerListView {
        void onError(String message);

        void onSuccess(List<PlayerVOBean> data);

        /**
         * Reached when the first page comes back null or empty.
         */
        void onEmpty();

        /**
         * Reached when a later page comes back null or empty.
         */
        void notData();

        void onSearchError(String message);

        void onSearchSuccess(List<PlayerVOBean> data);

        void onVoteError(String message);

        void onVoteSuccess();
    }
}
