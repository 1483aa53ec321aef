/*
 * Connects an ActAlbumFragment to its inflated layout. The constructor finds the album recycler
 * view and the loading layout inside the source view and writes them into the fragment's fields.
 * unbind later sets both fields and the held target back to null.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.album;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the fragment's view fields to fragment_act_album. unbind clears them.
 */
public class ActAlbumFragment_ViewBinding<T extends ActAlbumFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ActAlbumFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view has a different type. The
    // quoted field name is used only in that error message.
    target.mAlbumRecyclerView = Utils.findRequiredViewAsType(source, R.id.album_recyclerView, "field 'mAlbumRecyclerView'", RecyclerView.class);
    target.mAlbumLoading = Utils.findRequiredViewAsType(source, R.id.act_album_loading, "field 'mAlbumLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAlbumRecyclerView = null;
    target.mAlbumLoading = null;

    this.target = null;
  }
}
