/*
 * Fetches one page of home news items for a section and reports the outcome to the presenter that
 * created it, which receives every callback. A newsId of "0" marks the first page, and any other
 * value marks a follow-up page. Each outcome has its own error code per page kind, so the
 * presenter can tell first-load failures from follow-up ones: codes 0, 2 and 4 belong to the first
 * page, and 1, 3 and 5 to later pages.
 */
package com.ixnevex.cloud.webtv.qingchengyan.live.live.fragment.live;

import com.ixnevex.cloud.webtv.qingchengyan.base.GenericsCallback;
import com.ixnevex.cloud.webtv.qingchengyan.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.qingchengyan.config.MyConfig;
import com.ixnevex.cloud.webtv.qingchengyan.entity.json.JsonNews;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class LiveFragmentModel implements LiveFragmentContract.LiveFragmentModel {
    private LiveFragmentPresenter mPresenter;

    public LiveFragmentModel(LiveFragmentPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getData(String sectionId, final String newsId) {
        OkHttpUtils.get()
                .url("http://conf.backend.example/App_Config/app/homeNews")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("siteId", String.valueOf(174))
                .addParams("InnerCode", sectionId)
                .addParams("ID", newsId)
                .build()
                .execute(new GenericsCallback<JsonNews>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure gives code 0 on the first page, which the presenter
                        // shows as a network-error state, and code 1 on a later page, which it
                        // only shows as a message.
                        if (newsId.equals("0")) {
                            mPresenter.setError(0, "网络异常，加载失败！");
                        } else {
                            mPresenter.setError(1, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonNews response, int id) {
                        // Only status 200 with a non-empty list delivers items; a null or empty
                        // list is handled the same way as status 202.
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                // isMore tells the view whether to treat the list as a further
                                // page, e.g. newsId "0" yields setData(list, false).
                                if (newsId.equals("0")) {
                                    mPresenter.setData(response.getData(), false);
                                } else {
                                    mPresenter.setData(response.getData(), true);
                                }
                            } else {
                                // On a later page, running out of items is code 3 with "no more"
                                // rather than an empty state.
                                if (newsId.equals("0")) {
                                    mPresenter.setError(2, "暂无任何内容！");
                                } else {
                                    mPresenter.setError(3, "no more");
                                }
                            }
                        } else if (response.getCode() == 202) {
                            if (newsId.equals("0")) {
                                mPresenter.setError(2, "暂无任何内容！");
                            } else {
                                mPresenter.setError(3, "no more");
                            }
                        } else {
                            if (newsId.equals("0")) {
                                mPresenter.setError(4, "解析出错，加载失败！");
                            } else {
                                mPresenter.setError(5, "解析出错，加载失败！");
                            }
                        }
                    }
                });
    }
}
