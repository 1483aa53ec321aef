/*
 * Wires InputLayout's four view fields from a source view and routes taps on send_text, input_text
 * and input_singup to its single onClick, passing the tapped view. The three clickable views are
 * kept in fields so unbind can take their listeners off again.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * Binds the input bar's view fields and click handlers to inputlayout_view. unbind undoes both.
 */
public class InputLayout_ViewBinding<T extends InputLayout> implements Unbinder {
  protected T target;

  private View viewSendText;

  private View viewInputText;

  private View viewInputSingup;

  @UiThread
  public InputLayout_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are split so that the same View can both fill the field and receive
    // the listener.
    view = Utils.findRequiredView(source, R.id.send_text, "field 'send_text' and method 'onClick'");
    target.send_text = Utils.castView(view, R.id.send_text, "field 'send_text'", TextView.class);
    viewSendText = view;
    // DebouncingOnClickListener ignores a tap that arrives right after another, so a quick double
    // tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_text, "field 'input_text' and method 'onClick'");
    target.input_text = Utils.castView(view, R.id.input_text, "field 'input_text'", TextView.class);
    viewInputText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // input_edittext gets no listener, so it needs no field for unbind.
    target.input_edittext = Utils.findRequiredViewAsType(source, R.id.input_edittext, "field 'input_edittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.input_singup, "field 'input_singup' and method 'onClick'");
    target.input_singup = Utils.castView(view, R.id.input_singup, "field 'input_singup'", Button.class);
    viewInputSingup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is null once everything has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.send_text = null;
    target.input_text = null;
    target.input_edittext = null;
    target.input_singup = null;

    // Listeners are removed as well as fields cleared. Each listener captures target, so leaving
    // one in place would keep target reachable from its view.
    viewSendText.setOnClickListener(null);
    viewSendText = null;
    viewInputText.setOnClickListener(null);
    viewInputText = null;
    viewInputSingup.setOnClickListener(null);
    viewInputSingup = null;

    this.target = null;
  }
}
