/*
 * Sends the two comment requests for an activity and turns each HTTP result into one presenter
 * callback. getComment posts the activity id and a comment id cursor, and marks the result as a
 * first-page one when the cursor is 0. sendComment posts the text along with the user's nickname,
 * avatar and phone, all read from app config. Responses are decoded into JSON beans, and their
 * code field decides between success and failure.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.comment;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonActComments;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class CommentListModel implements CommentListContract.CommentListModel {

    /**
     * Receives every result; the model keeps no other state.
     */
    private final CommentListContract.CommentListPresenter presenter;

    public CommentListModel(CommentListContract.CommentListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getComment(int actId, int commentId) {
        OkHttpUtils.post()
                .url("http://activity-api.example/comment/listByAct")
                .addParams("actId", actId + "")
                .addParams("commentId", commentId + "")
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonActComments>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A canceled call reports nothing; any other failure is reported as no
                        // network, with the first-page flag kept.
                        if (!call.isCanceled()) {
                            presenter.getCommentError("无网络连接，请检查您的网络...", commentId == 0);
                        }
                    }

                    @Override
                    public void onResponse(JsonActComments response, int id) {
                        // Only code 200 counts as success; any other code reports a generic
                        // failure with the same flag.
                        if (response.getCode() == 200) {
                            presenter.onSuccess(response.getData(), commentId == 0);
                        } else {
                            presenter.getCommentError("获取数据失败", commentId == 0);
                        }
                    }

                });
    }

    @Override
    public void sendComment(int actId, String content) {
        // The casts assume these config values are Strings; they are sent as-is.
        String nickName = (String) AppContext.getApp().getConValue("nickName");
        String headicon = (String) AppContext.getApp().getConValue("headicon");
        String phoneNum = (String) AppContext.getApp().getConValue("phoneNum");
        OkHttpUtils.post()
                .url("http://activity-api.example/comment/add")
                .addParams("content", content)
                .addParams("actId", actId + "")
                .addParams("phone", phoneNum)
                .addParams("nickName", nickName)
                .addParams("avatar", headicon)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            presenter.commentError("无网络连接，请检查您的网络...");
                        }

                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // 200 passes true so the view reloads the list; 219 passes false with a
                        // pending-review message, so the view only shows it; any other code
                        // reports failure.
                        if (response.getCode() == 200) {
                            presenter.commentSuccess(true, "评论成功");
                        } else if (response.getCode() == 219) {
                            presenter.commentSuccess(false, "评论成功,请等待审核");
                        } else {
                            presenter.commentError("评论失败");
                        }
                    }
                });
    }
}
