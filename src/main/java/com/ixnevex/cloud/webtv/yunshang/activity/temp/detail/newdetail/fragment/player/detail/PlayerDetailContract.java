/*
 * Declares the view, presenter and model roles of the player detail screen. The presenter's single
 * onError(type, msg) feeds both the view's onError and its onVoteError.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;

public interface PlayerDetailContract {

    interface PlayerDetailModel {
        void getPlayerDetail(String playerId);

        /**
         * The detail activity fills phoneNum with the stored "userName" value.
         */
        void vote(Integer actId, String phoneNum, Integer playerId);
    }

    interface PlayerDetailPresenter {
        void getPlayerDetail(String playerId);

        void vote(Integer actId, String phoneNum, Integer playerId);

        /**
         * @param type 1 加载时无网络, 2 其他错误(加载或投票)
         */
        void onError(int type, String msg);

        void onSuccess(PlayerVOBean data);

        void onVoteSuccess();
    }

    interface PlayerDetailView {
        void onError(String msg);

        void onSuccess(PlayerVOBean data);

        /**
         * Kept separate from onError so the view can re-enable its vote button only after a vote
         * attempt ends.
         */
        void onVoteError(String msg);

        void onVoteSuccess();
    }
}
