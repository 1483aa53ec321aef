/*
 * Connects a CommentListFragment to its inflated layout. The constructor looks up the comment
 * recycler view, the pull-to-refresh container and the loading layout, and stores them in the
 * fragment's fields. unbind nulls the same three fields and drops the target, so the fragment
 * keeps no stale views after its view is destroyed.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the fragment's view fields to fragment_comment_list. unbind clears them.
 */
public class CommentListFragment_ViewBinding<T extends CommentListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CommentListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different class. The quoted text
    // only labels that error.
    target.mCommentsList = Utils.findRequiredViewAsType(source, R.id.act_comments_list_rec, "field 'mCommentsList'", RecyclerView.class);
    target.mCommentRefresh = Utils.findRequiredViewAsType(source, R.id.act_comment_refresh, "field 'mCommentRefresh'", SmartRefreshLayout.class);
    target.mCommentLoading = Utils.findRequiredViewAsType(source, R.id.act_comment_loading, "field 'mCommentLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice is an error: the first call clears target, and the second throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommentsList = null;
    target.mCommentRefresh = null;
    target.mCommentLoading = null;

    this.target = null;
  }
}
