/*
 * Sends the two network requests behind the player detail screen: one fetches a single player's
 * details and one casts a single vote for a player. Each outcome goes back to the presenter given
 * at construction. Both requests are GET calls tagged with the shared application context, so a
 * cancelTag on that context elsewhere drops them, and a canceled call returns quietly instead of
 * reporting an error. Detail replies are parsed into JsonPlayer by the generic callback, while
 * vote replies arrive as raw text and are parsed with Gson into BaseBean.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPlayer;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class PlayerDetailModel implements PlayerDetailContract.PlayerDetailModel {
    /**
     * Receives every success and error callback from both requests; set once by the
     * package-private constructor.
     */
    private final PlayerDetailContract.PlayerDetailPresenter mPresenter;

    PlayerDetailModel(PlayerDetailContract.PlayerDetailPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getPlayerDetail(final String playerId) {
        OkHttpUtils.get()
                .url("http://testactapi.example/player/details")
                .addParams("playerId", playerId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonPlayer>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A canceled call still lands in onError; returning here keeps a
                        // deliberate cancel from showing the no-network message.
                        if (call.isCanceled()) {
                            return;
                        }
                        // Code 1 marks a failed detail load; a non-200 detail reply and every vote
                        // failure below report code 2 instead.
                        mPresenter.onError(1, "无网络连接，请检查您的网络...");
                    }

                    @Override
                    public void onResponse(JsonPlayer response, int id) {
                        // Only server code 200 counts as success; any other code shows a generic
                        // string resource rather than the server's message.
                        if (response.getCode() == 200) {
                            mPresenter.onSuccess(response.getData());
                        } else {
                            mPresenter.onError(2, ContextUtilts.getInstance().getmContext().getString(R.string.error_str));
                        }
                    }
                });

    }

    @Override
    public void vote(Integer actId, String phoneNum, Integer playerId) {
        OkHttpUtils.get()
                .url("http://testactapi.example/vote/add")
                .addParams("actId", "" + actId)
                .addParams("userName", "" + phoneNum)
                .addParams("playerId", "" + playerId)
                .addParams("number", "1")
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (call.isCanceled()) {
                            return;
                        }
                        mPresenter.onError(2, "无网络连接，请检查您的网络...");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        BaseBean data = gson.fromJson(response, BaseBean.class);

                        // Only 200 counts as success; 206 gets a fixed daily-limit message, and
                        // every other code, listed or not, passes the server's own message on with
                        // code 2.
                        switch (data.getCode()) {
                            case 200:
                                mPresenter.onVoteSuccess();
                                break;

                            case 206:
                                mPresenter.onError(2, "您已用完今日票数");
                                break;

                            case 207:
                                mPresenter.onError(2, data.getMessage());
                                break;

                            case 208:
                            case 215:
                            case 216:
                                mPresenter.onError(2, data.getMessage());
                                break;
                            default:
                                mPresenter.onError(2, data.getMessage());
                                break;
                        }
                    }
                });
    }
}
