/*
 * Backs a news list screen with three independent requests, each reporting to the
 * NewsListPresenter held from construction. getDatas loads a page of news, getHeaderNum reads a
 * single count, and getAdvData loads adverts. All three are tagged with the app context, and on a
 * cancelled call their error paths stay silent. getDatas, like the media list, splits first loads
 * from follow-up loads through its error codes and a flag passed to setDatas.
 */
package com.ixnevex.cloud.webtv.yunshang.news.newslist;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonHomeAdv;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonNotGather;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsListModel implements NewsListContract.NewsListModel {
    private NewsListPresenter mPresenter;

    public NewsListModel(NewsListPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getDatas(String sectionId, final String newsId) {
        OkHttpUtils
                .get()
                .url("http://conf.newsportal.example/App_Config/app/homeNews")
                .addParams("siteId", "174")
                .addParams("InnerCode", sectionId)
                .addParams("ID", newsId)
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", e.toString());
                        // Logging happens before the cancellation check, so a cancelled call is
                        // still logged but never reaches the presenter.
                        if (!call.isCanceled()) {
                            if ("0".equals(newsId) || "1".equals(newsId)) {
                                mPresenter.setError(0, "网络异常，加载失败！");
                            } else {
                                mPresenter.setError(1, "网络异常，加载失败！");
                            }
                        }
                    }

                    @Override
                    public void onResponse(JsonNotGather response, int id) {
                        if ("0".equals(newsId) || "1".equals(newsId)) {
                            if (response.getCode() == 200) {
                                if (response.getData() != null && response.getData().size() > 0) {
                                    mPresenter.setDatas(response.getData(), false);
                                } else {
                                    mPresenter.setError(2, "暂无任何内容！");
                                }
                            } else if (response.getCode() == 202) {
                                mPresenter.setError(2, "暂无任何内容！");
                            } else {
                                mPresenter.setError(3, "解析出错，加载失败！");
                            }
                        } else {
                            if (response.getCode() == 200) {
                                if (response.getData() != null && response.getData().size() > 0) {
                                    mPresenter.setDatas(response.getData(), true);
                                } else {
                                    mPresenter.setError(4, "no more");
                                }
                            } else if (response.getCode() == 202) {
                                mPresenter.setError(4, "no more");
                            } else {
                                mPresenter.setError(5, "解析出错，加载失败！");
                            }
                        }
                    }
                });
    }

    @Override
    public void getHeaderNum(String sectionId, String url) {
        // The endpoint is read from the app config value "HttpCodeUrl" on every call, and the cast
        // requires that value to be a String.
        String urls = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        OkHttpUtils
                .get()
                .url(urls)
                .addParams("method", "queryTopArticle")
                .addParams("siteId", "174")
                .addParams("catalogID", sectionId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            Log.d("error_headnum", "" + e.getMessage());
                            mPresenter.setHeaderError();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optString returns "" when "returnMeg" is absent, and
                            // Integer.valueOf("") then throws NumberFormatException. That lands in
                            // the catch, as does a body that is not JSON. For example,
                            // {"returnMeg":"5"} gives setHeaderNum(5), while {"returnMeg":"n/a"}
                            // gives setHeaderError().
                            int num = Integer.valueOf(jsonObject.optString("returnMeg"));
                            mPresenter.setHeaderNum(num);
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                            mPresenter.setHeaderError();
                        }
                    }
                });
    }

    @Override
    public void getAdvData(String sectionId) {
        OkHttpUtils
                .get()
                .url("http://conf.newsportal.example/App_Config/adv/getListAdv")
                .addParams("siteId", "174")
                .addParams("catalogId", sectionId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonHomeAdv>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            Log.e("error_adv", "" + e.getMessage());
                            mPresenter.setAdvError("网络异常，广告获取失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonHomeAdv response, int id) {
                        // Code 202 gets no special case here. Only 200 with at least one entry
                        // yields adverts, 200 with none gives the no-advert message, and every
                        // other code gives the parse-failure message.
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setAdvData(response.getData());
                            } else {
                                mPresenter.setAdvError("无广告！");
                            }
                        } else {
                            mPresenter.setAdvError("广告数据解析失败！");
                        }
                    }
                });
    }

}
