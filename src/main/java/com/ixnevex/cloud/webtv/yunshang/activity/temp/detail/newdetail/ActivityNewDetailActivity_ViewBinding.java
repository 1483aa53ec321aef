/*
 * Links ActivityNewDetailActivity to its layout by looking up each view by id, storing it in the
 * matching field, and routing clicks on the back, share and collection views to the activity's
 * onClick. The constructor does all lookups at once and fails fast when a required view is missing
 * or has the wrong type. It also keeps the three clickable views in its own fields so that unbind
 * can detach their listeners. unbind sets every field back to null and may be called only once,
 * since a second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Holds the activity until unbind; a null target marks the bindings as cleared.
 */
public class ActivityNewDetailActivity_ViewBinding<T extends ActivityNewDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Back view, kept so that unbind can remove its click listener.
   */
  private View view2131755241;

  /**
   * Share view, kept so that unbind can remove its click listener.
   */
  private View view2131755447;

  /**
   * Collection view, kept so that unbind can remove its click listener.
   */
  private View view2131755448;

  /**
   * Must run on the UI thread; source is the view tree to search, normally the activity's content.
   */
  @UiThread
  public ActivityNewDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view is not of the given class; the quoted text names
    // the field in that error message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.mActDetailsLoading = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'mActDetailsLoading'", LoadingLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.act_name = Utils.findRequiredViewAsType(source, R.id.act_name, "field 'act_name'", TextView.class);
    target.comment_num = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'comment_num'", TextView.class);
    target.collection_num = Utils.findRequiredViewAsType(source, R.id.collection_num, "field 'collection_num'", TextView.class);
    target.live_name = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'live_name'", TextView.class);
    target.signup_time = Utils.findRequiredViewAsType(source, R.id.signup_time, "field 'signup_time'", TextView.class);
    target.interest_num = Utils.findRequiredViewAsType(source, R.id.interest_num, "field 'interest_num'", TextView.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.vote_time = Utils.findRequiredViewAsType(source, R.id.vote_time, "field 'vote_time'", TextView.class);
    target.vote_address = Utils.findRequiredViewAsType(source, R.id.vote_address, "field 'vote_address'", TextView.class);
    target.activity_time = Utils.findRequiredViewAsType(source, R.id.activity_time, "field 'activity_time'", TextView.class);
    target.vote_status = Utils.findRequiredViewAsType(source, R.id.vote_status, "field 'vote_status'", TextView.class);
    target.vote_max = Utils.findRequiredViewAsType(source, R.id.vote_max, "field 'vote_max'", TextView.class);
    target.act_cover = Utils.findRequiredViewAsType(source, R.id.act_cover, "field 'act_cover'", ImageView.class);
    // The collection view is both a field and a click target, so it is looked up once, then cast
    // for the field and stored for unbind.
    view = Utils.findRequiredView(source, R.id.colleciton, "field 'colleciton' and method 'onClick'");
    target.colleciton = Utils.castView(view, R.id.colleciton, "field 'colleciton'", ImageView.class);
    view2131755448 = view;
    // The debouncing listener drops repeated clicks that come in close together and forwards the
    // rest to the activity's onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.live_cover_go = Utils.findRequiredViewAsType(source, R.id.live_cover_go, "field 'live_cover_go'", ImageView.class);
    target.actlivelayout = Utils.findRequiredViewAsType(source, R.id.actlivelayout, "field 'actlivelayout'", RelativeLayout.class);
    target.applylayout = Utils.findRequiredViewAsType(source, R.id.applylayout, "field 'applylayout'", RelativeLayout.class);
    target.live_cover = Utils.findRequiredViewAsType(source, R.id.live_cover, "field 'live_cover'", ImageView.class);
    target.inputlayout = Utils.findRequiredViewAsType(source, R.id.inputlayout, "field 'inputlayout'", InputLayout.class);
    // Back and share are only click targets, so they are looked up without a cast and kept solely
    // to detach their listeners later.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131755241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    view2131755447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the view fields, removes the three click listeners and drops the target; calling it
   * again throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.mActDetailsLoading = null;
    target.viewPager = null;
    target.act_name = null;
    target.comment_num = null;
    target.collection_num = null;
    target.live_name = null;
    target.signup_time = null;
    target.interest_num = null;
    target.app_bar = null;
    target.vote_time = null;
    target.vote_address = null;
    target.activity_time = null;
    target.vote_status = null;
    target.vote_max = null;
    target.act_cover = null;
    target.colleciton = null;
    target.live_cover_go = null;
    target.actlivelayout = null;
    target.applylayout = null;
    target.live_cover = null;
    target.inputlayout = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    view2131755448.setOnClickListener(null);
    view2131755448 = null;
    view2131755241.setOnClickListener(null);
    view2131755241 = null;
    view2131755447.setOnClickListener(null);
    view2131755447 = null;

    // Clearing target last is what makes a second unbind fail at the check above.
    this.target = null;
  }
}
