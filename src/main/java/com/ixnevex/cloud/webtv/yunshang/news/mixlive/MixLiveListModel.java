/*
 * Loads one page of a mixed media list and passes the outcome to the MixLiveListPresenter given at
 * construction. newsId is sent as proId and also selects the kind of load. "0" is a first load and
 * any other value is a follow-up load. A first load reports errors 0 (network), 2 (empty) and 4
 * (bad code) and calls setList with false. A follow-up load uses 1, 3 ("no more") and 5 and calls
 * setList with true.
 */
package com.ixnevex.cloud.webtv.yunshang.news.mixlive;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonMixList;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class MixLiveListModel implements MixLiveListContract.MixLiveModel {
    private MixLiveListPresenter mPresenter;

    public MixLiveListModel(MixLiveListPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getList(final String newsId, String type) {
        OkHttpUtils
                .get()
                .url("http://livenewsapi.newsportal.example/media/list")
                .addParams("siteId", "174")
                .addParams("type", type)
                .addParams("proId", newsId)
                .build()
                .execute(new GenericsCallback<JsonMixList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", "" + e.getMessage());
                        // Network errors are not filtered for cancellation here, since the request
                        // has no tag.
                        if ("0".equals(newsId)) {
                            mPresenter.setError(0, "网络异常，加载失败！");
                        } else {
                            mPresenter.setError(1, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonMixList response, int id) {
                        // Example: newsId "0" with code 202 gives setError(2, ...). newsId "57"
                        // with code 200 and an empty list gives setError(3, "no more"). Any code
                        // other than 200 or 202 gives 4 or 5.
                        if ("0".equals(newsId)) {
                            if (response.getCode() == 200) {
                                if (response.getData() != null && response.getData().size() > 0) {
                                    mPresenter.setList(response.getData(), false);
                                } else {
                                    mPresenter.setError(2, "暂无任何内容！");
                                }
                            } else if (response.getCode() == 202) {
                                mPresenter.setError(2, "暂无任何内容！");
                            } else {
                                mPresenter.setError(4, "解析异常，加载失败！");
                            }
                        } else {
                            if (response.getCode() == 200) {
                                if (response.getData() != null && response.getData().size() > 0) {
                                    mPresenter.setList(response.getData(), true);
                                } else {
                                    mPresenter.setError(3, "no more");
                                }
                            } else if (response.getCode() == 202) {
                                mPresenter.setError(3, "no more");
                            } else {
                                mPresenter.setError(5, "解析异常，加载失败！");
                            }
                        }
                    }
                });
    }

}
