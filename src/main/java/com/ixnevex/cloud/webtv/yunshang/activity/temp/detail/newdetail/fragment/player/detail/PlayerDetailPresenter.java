/*
 * Passes player detail and vote requests to PlayerDetailModel and sends its results on to the
 * view. The voting flag tracks whether a vote is in flight. While it is set, an error of type 2 is
 * treated as a vote failure; every other error goes to the view's general onError.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;

public class PlayerDetailPresenter implements PlayerDetailContract.PlayerDetailPresenter {
    private PlayerDetailContract.PlayerDetailView view;
    private PlayerDetailContract.PlayerDetailModel model;
    // 模型的加载和投票错误都是 onError(2, msg), 以此区分
    private boolean voting = false;

    public PlayerDetailPresenter(PlayerDetailContract.PlayerDetailView view) {
        this.view = view;
        model = new PlayerDetailModel(this);
    }

    @Override
    public void getPlayerDetail(String playerId) {
        model.getPlayerDetail(playerId);
    }

    @Override
    public void vote(Integer actId, String phoneNum, Integer playerId) {
        // Set before calling the model, so an error that arrives quickly is already seen as a vote
        // error.
        voting = true;
        model.vote(actId, phoneNum, playerId);
    }

    @Override
    public void onError(int type, String msg) {
        // Type 1 always goes to onError. Type 2 goes to onVoteError only while a vote is pending,
        // and clears the flag so later errors go to onError.
        if (voting && type == 2) {
            voting = false;
            view.onVoteError(msg);
        } else {
            view.onError(msg);
        }
    }

    @Override
    public void onSuccess(PlayerVOBean data) {
        view.onSuccess(data);
    }

    @Override
    public void onVoteSuccess() {
        // Cleared on success too, so a later load error is not mistaken for a vote error.
        voting = false;
        view.onVoteSuccess();
    }
}
