/*
 * Fetches the activity list for a fixed site with an HTTP GET and reports the outcome to the
 * presenter passed at construction. The base URL is read from the app configuration under
 * "HttpCodeUrl", and the method name and SiteID go in as query parameters. The nested callback
 * turns the response body into a list of ActivityListBean. That list, or a failure, is then sent
 * to the presenter's setData or setError.
 */
package com.ixnevex.cloud.webtv.yunshang.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ActivityListModel implements ActivityListContract.ActivityListModel {
    private ActivityListPresenter mPresenter;

    public ActivityListModel(ActivityListPresenter presenter){
        mPresenter=presenter;
    }

    @Override
    public void getDataList() {
        String url = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        OkHttpUtils.get()
                .url(url)
                .addParams("method", "getActivityList")
                .addParams("SiteID", String.valueOf(174))
                .build()
                .execute(new ActivityListCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_activitylist",""+e.getMessage());
                        // Request failures report code 1, unlike the code 0 used below for a null
                        // list.
                        mPresenter.setError(1,"网络异常，请稍后重试！");
                    }

                    @Override
                    public void onResponse(List<ActivityListBean> response, int id) {
                        // Gson returns null for an empty body, which lands here; an empty JSON
                        // array instead reaches setData as an empty list.
                        if(response==null){
                            mPresenter.setError(0,"暂无任何活动，敬请期待！");
                        }else {
                            mPresenter.setData(response);
                        }
                    }
                });
    }
    /**
     * Abstract so the anonymous subclass in getDataList supplies onError and onResponse while
     * reusing this parsing step.
     */
    private abstract class ActivityListCallBack extends Callback<List<ActivityListBean>> {
        @Override
        public List<ActivityListBean> parseNetworkResponse(Response response, int id) throws Exception {
            // An OkHttp body can be read only once, so it is consumed here into a string before
            // parsing.
            String result=response.body().string();
            // TypeToken keeps the generic element type so Gson builds ActivityListBean objects
            // rather than generic maps.
            Type type=new TypeToken<ArrayList<ActivityListBean>>() {}.getType();
            List<ActivityListBean> beanList= new Gson().fromJson(result, type);
            return beanList;
        }
    }
}
