/*
 * Connects a PlayerListFragment to its inflated layout. The constructor stores ten views in the
 * fragment's fields. It also attaches one click handler to four views: the search-clear icon, the
 * sort text, the sort icon and the search view. Each click calls the fragment's onclick with the
 * clicked view. The four clickable views are also kept here so unbind can detach their listeners,
 * null the fragment's fields and drop the target. The constructor must run on the UI thread, after
 * the layout is inflated.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the fragment's view fields and its onclick handler to fragment_player_list. unbind undoes both.
 */
public class PlayerListFragment_ViewBinding<T extends PlayerListFragment> implements Unbinder {
  protected T target;

  /**
   * These four fields keep the clickable views so unbind can still reach them after it has nulled
   * the fragment's fields.
   */
  private View viewSearchClear;

  private View viewSorttext;

  private View viewSortimg;

  private View viewSearch;

  @UiThread
  public PlayerListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different class. The
    // quoted text only labels that error.
    target.mPlayerListRecyle = Utils.findRequiredViewAsType(source, R.id.player_list_recyle, "field 'mPlayerListRecyle'", RecyclerView.class);
    target.mPlayerListLoading = Utils.findRequiredViewAsType(source, R.id.player_list_loading, "field 'mPlayerListLoading'", LoadingLayout.class);
    target.mPlayerListRefresh = Utils.findRequiredViewAsType(source, R.id.player_list_refresh, "field 'mPlayerListRefresh'", SmartRefreshLayout.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    // findRequiredView and castView are used in two steps because the untyped view is needed
    // again: it is stored for unbind and receives the click listener.
    view = Utils.findRequiredView(source, R.id.search_clear, "field 'search_clear' and method 'onclick'");
    target.search_clear = Utils.castView(view, R.id.search_clear, "field 'search_clear'", ImageView.class);
    viewSearchClear = view;
    // The debouncing listener filters out rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onclick and pass the clicked view, so onclick must tell
        // its sources apart from that view.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sorttext, "field 'sorttext' and method 'onclick'");
    target.sorttext = Utils.castView(view, R.id.sorttext, "field 'sorttext'", TextView.class);
    viewSorttext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sortimg, "field 'sortimg' and method 'onclick'");
    target.sortimg = Utils.castView(view, R.id.sortimg, "field 'sortimg'", ImageView.class);
    viewSortimg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.votenum = Utils.findRequiredViewAsType(source, R.id.votenum, "field 'votenum'", TextView.class);
    target.participant = Utils.findRequiredViewAsType(source, R.id.participant, "field 'participant'", TextView.class);
    target.amountnum = Utils.findRequiredViewAsType(source, R.id.amountnum, "field 'amountnum'", TextView.class);
    // search has no field. It is looked up only to attach onclick.
    view = Utils.findRequiredView(source, R.id.search, "method 'onclick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Like the constructor, this runs once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPlayerListRecyle = null;
    target.mPlayerListLoading = null;
    target.mPlayerListRefresh = null;
    target.edit_search = null;
    target.search_clear = null;
    target.sorttext = null;
    target.sortimg = null;
    target.votenum = null;
    target.participant = null;
    target.amountnum = null;

    // Each anonymous listener holds the fragment, so detaching them stops the views from keeping
    // it alive. These lines need the saved view fields, because the fragment's fields were nulled
    // above.
    viewSearchClear.setOnClickListener(null);
    viewSearchClear = null;
    viewSorttext.setOnClickListener(null);
    viewSorttext = null;
    viewSortimg.setOnClickListener(null);
    viewSortimg = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;

    // Cleared last, so the guard at the top rejects any further unbind.
    this.target = null;
  }
}
