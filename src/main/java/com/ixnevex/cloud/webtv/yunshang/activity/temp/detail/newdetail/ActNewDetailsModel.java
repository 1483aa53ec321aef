/*
 * Issues the network calls behind an activity detail screen and reports each outcome to the
 * presenter given at construction. getActDetails loads the detail data and maps failures to error
 * type 1 or 2 depending on the caller's type argument. checkSign posts the user name and activity
 * id and reports the server code back. colleciton sends a flag to the collection endpoint and
 * reports either success or a code and message string. The stored userName from AppContext
 * identifies the user in every request.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail;

import android.text.TextUtils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonActDetails;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ActNewDetailsModel implements ActNewDetailsContract.ActDetailsModel {

    private ActNewDetailsContract.ActDetailsPresenter presenter;

    public ActNewDetailsModel(ActNewDetailsContract.ActDetailsPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void getActDetails(int actId, final int type) {
        // An empty or null userName is replaced with "1" as the phone parameter, so the details
        // still load when no user is stored.
        String userName = (String) AppContext.getApp().getConValue("userName");
        // This request carries no tag, so cancelling by the context tag used by the other calls
        // does not reach it, and onError below reports every failure without checking for
        // cancellation.
        OkHttpUtils
                .get()
                .url("http://api.example/act/actDetails")
                .addParams("actId", String.valueOf(actId))
                .addParams("phone", TextUtils.isEmpty(userName) ? "1" : userName)
                .build()
                .execute(new GenericsCallback<JsonActDetails>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The type argument only selects the error code: 0 reports error type 1
                        // and anything else reports type 2, e.g. type 3 gives 2. The success path
                        // ignores it.
                        if (type == 0) {
                            presenter.onError(1, "无网络连接，请检查您的网络...");
                        } else {
                            presenter.onError(2, "无网络连接，请检查您的网络...");
                        }

                    }

                    @Override
                    public void onResponse(JsonActDetails response, int id) {
                        if (response.getCode() == 200) {
                            presenter.onSuccess(response.getData());
                        } else {
                            if (type == 0) {
                                presenter.onError(1, ContextUtilts.getInstance().getmContext().getString(R.string.error_str));
                            } else {
                                presenter.onError(2, ContextUtilts.getInstance().getmContext().getString(R.string.error_str));
                            }
                        }
                    }
                });

    }

    @Override
    public void checkSign(String actId) {
        String userName = (String) AppContext.getApp().getConValue("userName");
        // Uses POST with a userName field, unlike the GET calls in this class that send the name
        // as phone.
        OkHttpUtils.post().url("http://api.example/player/isSign").addParams("userName", userName)
                .addParams("actId", actId).tag(ContextUtilts.getInstance().getmContext())
                .build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!call.isCanceled()) {
                    // -1 marks a network failure so checkError shares one code channel with server
                    // codes; a cancelled call reports nothing.
                    presenter.checkError(-1);
                }
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                if (response.getCode() == 200) {
                    presenter.checkSuccess();
                } else {
                    // Any non-200 server code is passed through unchanged for the view to act on.
                    presenter.checkError(response.getCode());
                }

            }
        });
    }

    @Override
    public void colleciton(String actId, String flag) {
        String userName = (String) AppContext.getApp().getConValue("userName");
        OkHttpUtils.get().url("http://api.example/act/collection").addParams("phone", userName)
                .addParams("actId", actId).addParams("flag", flag)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            presenter.collecitonError("无网络连接，请检查您的网络...");
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            presenter.collecitonSuccess();
                        } else {
                            // The error text joins code and message, e.g. code 500 with message
                            // "fail" gives "500--fail".
                            presenter.collecitonError(response.getCode() + "--" + response.getMessage());
                        }

                    }
                });

    }
}
