/*
 * Fetches the data behind a lucky-draw screen over HTTP and hands each outcome to the
 * LuckDrawFragmentPresenter it receives at construction. Each method builds one request carrying a
 * fixed siteId of "174" and runs it through OkHttpUtils with a callback. The callback maps either
 * the transport error or the decoded response onto presenter calls. getTop and getLive tag their
 * requests with the app context and stay silent when the call was cancelled. getPhase, queryInfo
 * and commitInfo are untagged and report every transport error.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw.fragment;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonLuckDrawLive;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonLuckDrawPhase;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonLuckDrawQueryInfo;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonNotGather;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class LuckDrawFragmentModel implements LuckDrawFragmentContract.LuckDrawModel {
    /**
     * Receives every result; it is set once in the constructor and read only from the response
     * callbacks.
     */
    private LuckDrawFragmentPresenter mPresenter;

    public LuckDrawFragmentModel(LuckDrawFragmentPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getTop(String sections) {
        OkHttpUtils.get()
                .url("http://conf.newsportal.example/App_Config/app/sectionsTop")
                .addParams("siteId", "174")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("sections", sections)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call produces no presenter callback at all, so the presenter
                        // is told nothing in that case.
                        if (!call.isCanceled()) {
                            Log.e("error_http", "" + e.getMessage());
                            mPresenter.setTop(false, null);
                        }
                    }

                    @Override
                    public void onResponse(JsonNotGather response, int id) {
                        // Unlike getLive, the response code is not checked here. Any response with
                        // at least one entry is passed on as a success, and a null or empty list
                        // becomes setTop(false, null).
                        if (response.getData() != null && response.getData().size() > 0) {
                            mPresenter.setTop(true, response.getData());
                        } else {
                            mPresenter.setTop(false, null);
                        }
                    }
                });
    }

    @Override
    public void getLive(String catalogId, String type) {
        OkHttpUtils.get()
                .url("http://conf.newsportal.example/App_Config/menuSec/getMenuSecList")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("siteId", "174")
                .addParams("menuId", catalogId)
                .addParams("menuSecType", type)
                .addParams("menuType", "2")
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonLuckDrawLive>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            Log.e("error_http", "" + e.getMessage());
                            mPresenter.setLive(null);
                        }
                    }

                    @Override
                    public void onResponse(JsonLuckDrawLive response, int id) {
                        // Only code 200 with at least one entry reaches the presenter as data. For
                        // example, 200 with an empty list and 500 with rows both give
                        // setLive(null).
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setLive(response.getData());
                            } else {
                                mPresenter.setLive(null);
                            }
                        } else {
                            mPresenter.setLive(null);
                        }
                    }
                });
    }

    @Override
    public void getPhase() {
        OkHttpUtils.get()
                .url("http://receipt.newsportal.example/app/getcurrentactivity")
                .addParams("siteId", "174")
                .build()
                .execute(new GenericsCallback<JsonLuckDrawPhase>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", e.toString());
                        mPresenter.setPhaseError(0, "网络异常！");
                    }

                    @Override
                    public void onResponse(JsonLuckDrawPhase response, int id) {
                        // Code 200 with a non-null data object is the only success. For example,
                        // 200 with null data, or 500 with data, both give setPhaseError(1, ...).
                        if (response.getCode() == 200 && response.getData() != null) {
                            mPresenter.setPhase(response.getData());
                        } else {
                            mPresenter.setPhaseError(1, "获取信息失败！");
                        }
                    }
                });
    }

    @Override
    public void queryInfo(String phoneNum) {
        OkHttpUtils.get()
                .url("http://receipt.newsportal.example/app/querywinner")
                .addParams("siteId", "174")
                .addParams("phoneNum", phoneNum)
                .addParams("lastId", "0")
                .build()
                .execute(new GenericsCallback<JsonLuckDrawQueryInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", e.toString());
                        mPresenter.setQueryInfoError(0, "网络异常，查询失败！");
                    }

                    @Override
                    public void onResponse(JsonLuckDrawQueryInfo response, int id) {
                        // Branch order matters. A 200 with rows is a success, then code 202, no
                        // rows or no list is reported as an unsuccessful query, and only what is
                        // left is an error. For example, 200 with an empty list gives
                        // setQueryInfoSuccess(false, null), and 500 with one row gives error 1.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mPresenter.setQueryInfoSuccess(true, response.getData());
                        } else if (response.getCode() == 202 || response.getData() == null || response.getData().size() < 1) {
                            mPresenter.setQueryInfoSuccess(false, null);
                        } else {
                            mPresenter.setQueryInfoError(1, "查询失败，请稍后再试！");
                        }
                    }
                });
    }

    @Override
    public void commitInfo(String code, String codeNum, String sum, String date, String phoneNum, String businessName) {
        OkHttpUtils.post()
                .url("http://receipt.newsportal.example/app/addreceipt")
                .addParams("siteId", "174")
                .addParams("code", code)
                .addParams("codeNum", codeNum)
                .addParams("money", sum)
                .addParams("receiptDate", date)
                .addParams("phoneNum", phoneNum)
                .addParams("businessName", businessName)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", e.toString());
                        mPresenter.commentResult(false, "网络异常，提交失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.commentResult(true, "提交成功！");
                        } else {
                            // Concatenating with "" turns a null server message into the text
                            // "null" rather than passing null to the presenter.
                            mPresenter.commentResult(false, "" + response.getMessage());
                        }
                    }
                });
    }

}
