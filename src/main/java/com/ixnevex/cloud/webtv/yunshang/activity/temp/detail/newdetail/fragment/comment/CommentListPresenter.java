/*
 * Sits between the comment list view and its model. Requests to load or send comments are
 * forwarded to the model built in the constructor. The model's callbacks come back here and are
 * passed to the view. The only decision made here is sending an empty page to onEmpty instead of
 * onSuccess.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.comment;

import com.ixnevex.cloud.webtv.yunshang.entity.ActCommentBean;

import java.util.List;

public class CommentListPresenter implements CommentListContract.CommentListPresenter {

    private final CommentListContract.CommentListView view;
    private final CommentListContract.CommentListModel model;

    public CommentListPresenter(CommentListContract.CommentListView view) {
        this.view = view;
        // The model receives this presenter, so its results return through the callback methods
        // below rather than directly to the view.
        this.model = new CommentListModel(this);
    }

    @Override
    public void getComment(int actId, int lastId) {
        model.getComment(actId, lastId);
    }

    @Override
    public void sendComment(int actId, String text) {
        model.sendComment(actId, text);
    }

    @Override
    public void getCommentError(String msg, boolean isHead) {
        // isHead passes through unchanged, so the view can handle a failed first page differently
        // from a failed later page.
        view.getCommentError(msg, isHead);
    }

    @Override
    public void onSuccess(List<ActCommentBean> data, boolean isHead) {
        // an empty page (first or further) goes to onEmpty, so the view never reads past the end
        if (data == null || data.isEmpty()) {
            view.onEmpty(isHead);
        } else {
            view.onSuccess(data, isHead);
        }
    }

    @Override
    public void commentError(String msg) {
        view.commentError(msg);
    }

    @Override
    public void commentSuccess(boolean show, String msg) {
        view.commentSuccess(show, msg);
    }
}
