/*
 * Sends a report against a circle topic. doComplain builds a timestamped URL and a per-call
 * accessKey, packs the report fields into a query-style string, and posts that string through
 * DESedeUtil.encryptMode as the raw body. A server code of 200 becomes complainSuccess. Any other
 * code, or a transport error on a call that was not canceled, becomes complainError with
 * user-facing text.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.complain;

import android.net.Uri;
import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

public class CircleComplainModel implements CircleComplainContract.ComplainModel {

    /**
     * Receives every outcome of doComplain; it is set once in the constructor and used later from
     * the asynchronous callbacks.
     */
    private CircleComplainPresenter mPresenter;

    public CircleComplainModel(CircleComplainPresenter presenter){
        this.mPresenter = presenter;
    }

    @Override
    public void doComplain(String topicId, String dstUsername, String type, String content) {
        // The timestamp has 17 digits (4+2+2+2+2+2+3, year through milliseconds) and goes into
        // both the URL and accessKey, so the key changes on every call and the same key must reach
        // the callback that parses the reply.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = sdf.format(new Date());
        String accessKey = "YOUR_KEY_PREFIX"+time+"YOUR_KEY_SUFFIX";
        String url = "http://api.example/api?timestamp="+time;
        String username = (String)AppContext.getApp().getConValue("userName");
        // Only content goes through Uri.encode, so an & or = in the free text stays inside the
        // content value.
        String data = "siteId=174&method=report&username="+username+"&objectId="+topicId+"&type="+type+"&content="+Uri.encode(content)+"&dstUsername="+dstUsername;
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(accessKey,data))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(),accessKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A canceled call, such as one dropped by its tag, reports nothing to the
                        // presenter.
                        if (!call.isCanceled()) {
                            Log.e("error_http", e.getMessage() == null ? "null" : e.getMessage());
                            mPresenter.complainError("网络异常，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200){
                            mPresenter.complainSuccess("举报成功！");
                        }else {
                            mPresenter.complainError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }
}
