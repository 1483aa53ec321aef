package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPlayerList;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.Call;

public class PlayerListModel implements PlayerListContract.PlayerListModel {
    private final PlayerListContract.PlayerListPresenter mPresenter;

    PlayerListModel(PlayerListContract.PlayerListPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getData(String actId, final String page, String type) {
        get("http://testactapi.example/player/list", actId)
                .addParams("page", page)
                .addParams("type", type)
                .build()
                .execute(new Answer<JsonPlayerList>(1) {
                    @Override
                    public void onResponse(JsonPlayerList response, int id) {
                        if (response.getCode() == 200 || response.getCode() == 202) {
                            mPresenter.onSuccess(response.getData(), "1".equals(page));
                        } else {
                            mPresenter.onError(1, ContextUtilts.getInstance().getmContext().getString(R.string.error_str));
                        }
                    }
                });
    }

    @Override
    public void searchData(String actId, String keyword) {
        get("http://testactapi.example/player/search", actId)
                .addParams("keyword", keyword)
                .build()
                .execute(new Answer<JsonPlayerList>(3) {
                    @Override
                    public void onResponse(JsonPlayerList response, int id) {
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
        get("http://testactapi.example/vote/add", "" + actId)
                .addParams("userName", "" + userName)
                .addParams("playerId", "" + playerId)
                .addParams("number", "1")
                .build()
                .execute(new Answer<BaseBean>(2) {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.onVoteSuccess();
                        } else {
                            mPresenter.onError(2, response.getCode() == 206 ? "您已用完今日票数" : response.getMessage());
                        }
                    }
                });
    }

    private static GetBuilder get(String url, String actId) {
        return OkHttpUtils.get()
                .url(url)
                .addParams("actId", actId)
                .tag(ContextUtilts.getInstance().getmContext());
    }

    /** A failed call that was not cancelled is an error of this type for the presenter. */
    private abstract class Answer<T> extends GenericsCallback<T> {
        private final int type;

        Answer(int type) {
            super(new JsonGenericsSerializator());
            this.type = type;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            if (!call.isCanceled()) {
                mPresenter.onError(type, "无网络连接，请检查您的网络...");
            }
        }
    }
}
