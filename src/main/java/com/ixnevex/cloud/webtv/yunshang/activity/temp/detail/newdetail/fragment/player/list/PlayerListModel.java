/*
 * Makes the player list's three HTTP GET calls: a page of players, a keyword search and a single
 * vote. Each response is turned into one presenter callback. Errors carry a type (1 for list
 * loads, 2 for votes, 3 for searches), which the presenter uses to pick the view method. Each
 * request is tagged with the context from ContextUtilts, and a call that was cancelled ends
 * silently with no callback.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPlayerList;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PlayerListModel implements PlayerListContract.PlayerListModel {
    private final PlayerListContract.PlayerListPresenter mPresenter;

    /**
     * Package-private, so it is created only from this package. The presenter passes itself here.
     */
    PlayerListModel(PlayerListContract.PlayerListPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getData(String actId, final String page, String type) {
        OkHttpUtils.get()
                .url("http://testactapi.example/player/list")
                .addParams("actId", actId)
                .addParams("page", page)
                .addParams("type", type)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonPlayerList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call is dropped, so it produces no "no network" message.
                        if (call.isCanceled()) {
                            return;
                        }
                        mPresenter.onError(1, "无网络连接，请检查您的网络...");
                    }

                    @Override
                    public void onResponse(JsonPlayerList response, int id) {
                        // Codes 200 and 202 both count as success, and their data is passed on
                        // even when it is null. Any other code becomes a type 1 error with the
                        // app's generic error string.
                        if (response.getCode() == 200 || response.getCode() == 202) {
                            // isFirst compares the string exactly: page "1" gives true, while "2"
                            // or "01" give false.
                            mPresenter.onSuccess(response.getData(), "1".equals(page));
                        } else {
                            mPresenter.onError(1, ContextUtilts.getInstance().getmContext().getString(R.string.error_str));
                        }
                    }
                });
    }

    @Override
    public void searchData(String actId, String keyword) {
        OkHttpUtils.get()
                .url("http://testactapi.example/player/search")
                .addParams("actId", actId)
                .addParams("keyword", keyword)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonPlayerList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (call.isCanceled()) {
                            return;
                        }
                        mPresenter.onError(3, "无网络连接，请检查您的网络...");
                    }

                    @Override
                    public void onResponse(JsonPlayerList response, int id) {
                        // Only code 200 with at least one player counts as a match. For example,
                        // 200 with an empty list, or 202 with any data, gets "未找到相关选手". Any other
                        // code gets the generic error. All three failures are type 3.
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            mPresenter.onSearchSuccess(response.getData());
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            mPresenter.onError(3, "未找到相关选手");
                        } else {
                            mPresenter.onError(3, ContextUtilts.getInstance().getmContext().getString(R.string.error_str));
                        }
                    }
                });
    }

    // The request and answers of PlayerDetailModel.vote
    @Override
    public void vote(int actId, String userName, Integer playerId) {
        OkHttpUtils.get()
                .url("http://testactapi.example/vote/add")
                .addParams("actId", "" + actId)
                .addParams("userName", "" + userName)
                .addParams("playerId", "" + playerId)
                .addParams("number", "1")
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (call.isCanceled()) {
                            return;
                        }
                        mPresenter.onError(2, "无网络连接，请检查您的网络...");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.onVoteSuccess();
                        } else {
                            // Code 206 gets a fixed message; any other non-200 code shows the
                            // server's own message.
                            mPresenter.onError(2, response.getCode() == 206 ? "您已用完今日票数" : response.getMessage());
                        }
                    }
                });
    }
}
