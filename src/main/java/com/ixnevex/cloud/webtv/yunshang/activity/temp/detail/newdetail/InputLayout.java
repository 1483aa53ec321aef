/*
 * Bottom bar of a detail screen that switches between a default state, showing a comment entry
 * text and an optional sign-up button, and an input state, showing an edit box and a send button.
 * Taps arrive in onClick: tapping the entry text calls changeSendStatus, which swaps the views,
 * focuses the box and raises the soft keyboard, while send and sign-up taps are passed on to the
 * InputListener. The host must call setActivity and setInputListener before the user taps. The
 * host calls changeDefaultStatus to go back, since sending alone leaves the input state in place.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.ActivityConstant;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

/**
 * 写评论聊天框
 */

public class InputLayout extends RelativeLayout {

    public static final int STATUS_DEFAULT = 0;
    public static final int STATUS_INPUT = 1;
    /**
     * Current state, either STATUS_DEFAULT or STATUS_INPUT; both change methods check it first, so
     * a repeated call does nothing.
     */
    public int STATUS = STATUS_DEFAULT;

    @BindView(R.id.send_text)
    TextView send_text;

    @BindView(R.id.input_text)
    TextView input_text;

    @BindView(R.id.input_edittext)
    EditText input_edittext;

    @BindView(R.id.input_singup)
    Button input_singup;

    /**
     * Set only by setSingUpVisibility; it lets changeDefaultStatus bring back the sign-up button
     * that changeSendStatus hid.
     */
    private boolean isSingup = false;


    private Activity activity;
    private InputListener inputListener;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Keeps the bar at least 46dp tall, converted to pixels for the current screen density.
        this.setMinimumHeight(StringUtils.dip2px(context, 46));//设置最小高度
        // Inflates with attachToRoot true, so the bound views become children of this layout
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.inputlayout_view, this, true);
        ButterKnife.bind(this, view);
    }


    @OnClick({R.id.send_text, R.id.input_text, R.id.input_singup})
    public void onClick(View view) {
        switch (view.getId()) {
            // 点击发送
            case R.id.send_text:
                // Sends the raw box text, then hides the keyboard and empties the box; STATUS
                // stays STATUS_INPUT until changeDefaultStatus is called.
                inputListener.send(input_edittext.getText().toString());
                closeKey();
                clearText();
                break;
            // 输入评论
            case R.id.input_text:
                // Resize mode makes the window shrink above the keyboard, so the bar stays in view
                // while typing.
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                changeSendStatus();
                break;
            // 报名
            case R.id.input_singup:
                inputListener.singup();
                break;
            default:
                break;
        }
    }

    /**
     * 改变默认状态
     */
    public void changeDefaultStatus() {
        if (STATUS == STATUS_INPUT) {
            input_edittext.setVisibility(GONE);//隐藏输入框
            send_text.setVisibility(GONE);//隐藏发送按钮

            input_text.setVisibility(VISIBLE);
        // Restores the sign-up button only if the host turned it on earlier.
        if(isSingup)    input_singup.setVisibility(VISIBLE);
            STATUS = STATUS_DEFAULT;
        }
    }

    /**
     * 改变发送状态
     */
    public void changeSendStatus() {
        if (STATUS == STATUS_DEFAULT) {
            input_text.setVisibility(GONE);//隐藏评论入口
            input_singup.setVisibility(GONE);

            input_edittext.setVisibility(VISIBLE);//显示输入框
            send_text.setVisibility(VISIBLE);//显示发送按钮

            input_edittext.setFocusable(true);
            input_edittext.setFocusableInTouchMode(true);
            input_edittext.requestFocus();//获得焦点
            InputMethodManager imm;
            // Without an activity, the input method service is taken from the app-wide context
            // instead.
            if (activity != null) {
                //打开软键盘
                imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            } else {
                imm = (InputMethodManager) ContextUtilts.getInstance().getmContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            // Focus was requested first, so the keyboard opens for the edit box; SHOW_IMPLICIT
            // makes this a soft request.
            imm.showSoftInput(input_edittext, InputMethodManager.SHOW_IMPLICIT);
            STATUS = STATUS_INPUT;
        }
    }

    /**
     * 关闭键盘
     */
    public void closeKey() {
        // Relies on the activity given to setActivity; the box's window token tells the input
        // method which window to close the keyboard for.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input_edittext.getWindowToken(), 0);
    }

    /**
     * 设置Activity
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void clearText() {
        input_edittext.setText("");
    }

    public int getStatus() {
        return STATUS;
    }

    public void setSingUpVisibility() {
        isSingup = true;
        input_singup.setVisibility(VISIBLE);
    }

    public void setCommentVisibility() {
        input_text.setVisibility(VISIBLE);
    }

    /**
     * Enables or disables the button and picks its label from the code: 213 and 214 give the
     * signed-up label, 211 not started, 212 and ActivityConstant.SING_UP_END the ended label, 222
     * full, and any other code the default sign-me-up label.
     */
    public void setSingUpEnable(boolean isenable, int code) {
        input_singup.setEnabled(isenable);
        if (code == 213 || code == 214) {
            input_singup.setText("已报名");
        } else if (code == 211) {
            input_singup.setText("未开始");
        } else if (code == 212) {
            input_singup.setText("报名结束");
        } else if (code == 222) {
            input_singup.setText("名额已满");
        } else if (code == ActivityConstant.SING_UP_END) {
            input_singup.setText("报名结束");
        } else {
            input_singup.setText("我要报名");
        }

    }

    /**
     * Overload for a caller that already has the label text.
     */
    public void setSingUpEnable(boolean isenable,String msg){
        input_singup.setEnabled(isenable);
        input_singup.setText(msg);
    }

    /**
     * Callbacks from the bar to the host: send gets the typed text, which may be empty, and singup
     * fires on the sign-up button.
     */
    public interface InputListener {
        void send(String text);

        void singup();
    }


}
