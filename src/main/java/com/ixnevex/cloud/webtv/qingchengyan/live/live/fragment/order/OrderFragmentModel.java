/*
 * Requests the sub-sections of one section with a GET and hands the result to its presenter,
 * either as the entry list or as one of three error codes. Code 0 means the request failed, 2
 * means there is nothing to show, and 1 means the server answered with an unexpected status.
 */
package com.ixnevex.cloud.webtv.qingchengyan.live.live.fragment.order;

import android.util.Log;

import com.ixnevex.cloud.webtv.qingchengyan.base.GenericsCallback;
import com.ixnevex.cloud.webtv.qingchengyan.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.qingchengyan.config.MyConfig;
import com.ixnevex.cloud.webtv.qingchengyan.entity.json.JsonUnion;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class OrderFragmentModel implements OrderFragmentContract.OrderModel {
    private OrderFragmentPresenter mPresenter;

    public OrderFragmentModel(OrderFragmentPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getData(String section) {
        OkHttpUtils.get()
                .url("http://conf.backend.example/App_Config/news/subSection")
                .addParams("siteId", "174")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("type", "1")
                .addParams("setions", section)
                .build()
                .execute(new GenericsCallback<JsonUnion>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception message may be null, so a placeholder is logged instead.
                        Log.e("error_http", e.getMessage() == null ? "null" : e.getMessage());
                        mPresenter.setError(0, "网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonUnion response, int id) {
                        if (response.getCode() == 200) {
                            // A 200 with a null or empty list counts as empty, the same as a 202,
                            // so the view shows its empty state rather than a blank list.
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setData(response.getData());
                            } else {
                                mPresenter.setError(2, "暂无任何内容！");
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError(2, "暂无任何内容！");
                        } else {
                            // Any other status, e.g. 500, becomes code 1 and the view's error
                            // state.
                            mPresenter.setError(1, "解析出错，加载失败！");
                        }
                    }
                });
    }
}
