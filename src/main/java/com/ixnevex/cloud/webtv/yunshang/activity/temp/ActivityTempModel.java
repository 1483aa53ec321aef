/*
 * Fetches three lists of activity entries for one activity id from the backend and hands each
 * result to the presenter given at construction. Each method builds a GET request with the actId,
 * tags it with the app context and parses the reply as JsonActivityTemp. A 200 code passes the
 * data to presenter.onSuccess, any other code sends error type 2 with a string resource, and a
 * network failure sends type 1 unless the call was cancelled. getData sends a fixed siteId, while
 * the other two send the stored userName as the phone parameter, so they depend on that value
 * being set in AppContext.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonActivityTemp;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ActivityTempModel implements ActivityTempContract.ActivityTempModel {
    /**
     * Receives every result and error from all three requests; the callbacks carry nothing that
     * says which request produced them.
     */
    private ActivityTempContract.ActivityTempPresenter presenter;

    public ActivityTempModel(ActivityTempContract.ActivityTempPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getData(int actId) {
        // Tagging the request with the context lets it be cancelled by that tag through
        // OkHttpUtils; a cancelled call lands in onError and is skipped there.
        OkHttpUtils
                .get()
                .url("http://api.example/act/listBySite")
                .addParams("siteId", "127")
                .addParams("actId", String.valueOf(actId))
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonActivityTemp>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call is dropped silently, so the presenter hears only about
                        // real failures, and error type 1 marks a network failure.
                        if (!call.isCanceled()) {
                            presenter.onError(1, "无网络连接，请检查您的网络...");
                        }
                    }

                    @Override
                    public void onResponse(JsonActivityTemp response, int id) {
                        // Only code 200 counts as success; any other server code becomes error
                        // type 2 with the app's generic error text.
                        if (response.getCode() == 200) {
                            presenter.onSuccess(response.getData());
                        } else {
                            presenter.onError(2, ContextUtilts.getInstance().getmContext().getString(R.string.error_str));
                        }
                    }


                });
    }

    @Override
    public void getCollectionData(int actId) {
        // userName is read from app config and sent as phone without an empty check.
        String userName = (String) AppContext.getApp().getConValue("userName");
        OkHttpUtils
                .get()
                .url("http://api.example/act/collectionList")
                .addParams("phone", userName)
                .addParams("actId", String.valueOf(actId))
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonActivityTemp>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            presenter.onError(1, "无网络连接，请检查您的网络...");
                        }
                    }

                    @Override
                    public void onResponse(JsonActivityTemp response, int id) {
                        if (response.getCode() == 200) {
                            presenter.onSuccess(response.getData());
                        } else {
                            presenter.onError(2, ContextUtilts.getInstance().getmContext().getString(R.string.error_str));
                        }
                    }


                });
    }

    @Override
    public void getApplyData(int actId) {
        // Same request shape and callbacks as getCollectionData; only the endpoint differs.
        String userName = (String) AppContext.getApp().getConValue("userName");
        OkHttpUtils
                .get()
                .url("http://api.example/act/userList")
                .addParams("phone", userName)
                .addParams("actId", String.valueOf(actId))
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonActivityTemp>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            presenter.onError(1, "无网络连接，请检查您的网络...");
                        }
                    }

                    @Override
                    public void onResponse(JsonActivityTemp response, int id) {
                        if (response.getCode() == 200) {
                            presenter.onSuccess(response.getData());
                        } else {
                            presenter.onError(2, ContextUtilts.getInstance().getmContext().getString(R.string.error_str));
                        }
                    }


                });
    }
}
