/*
 * Declares the three roles of the comment list screen. The view calls the presenter, and the
 * presenter passes requests to the model. The model reports back through the presenter's
 * callbacks, which mirror the view's own.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.comment;

import com.ixnevex.cloud.webtv.yunshang.entity.ActCommentBean;

import java.util.List;

public interface CommentListContract {

    interface CommentListModel {
        /**
         * The presenter passes its lastId argument in this commentId slot.
         */
        void getComment(int actId, int commentId);

        void sendComment(int actId, String content);
    }

    interface CommentListPresenter {
        void getComment(int actId, int lastId);

        void sendComment(int actId, String text);

        void getCommentError(String msg, boolean isHead);

        void onSuccess(List<ActCommentBean> data, boolean isHead);

        void commentError(String msg);

        void commentSuccess(boolean show, String msg);
    }

    interface CommentListView {
        void commentError(String msg);

        void getCommentError(String msg, boolean isHead);

        void onSuccess(List<ActCommentBean> data, boolean isHead);

        void commentSuccess(boolean show, String msg);

        /**
         * Only the view declares onEmpty. The presenter calls it from onSuccess when a page comes
         * back null or empty.
         */
        void onEmpty(boolean isHead);
    }
}
