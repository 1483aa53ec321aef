/*
 * Collects a name and a phone number and posts them, along with actId and the stored user name, as
 * a sign-up. The loading dialog covers the request, and the screen closes only when the server
 * returns code 200. The request is tagged with this activity, and onDestroy cancels it by that
 * tag.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.signup;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * The sign-up form of an activity (extras "actId", "IsAlbum"). A successful sign-up returns
 * result 666 to the detail screen.
 */
@Route(value = "sign_up_act")
public class SignUpActivity extends BaseActivity {

    private EditText name;
    private EditText phone;
    private int actId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // A missing extra gives actId 0, which is still sent.
        actId = getIntent().getIntExtra("actId", 0);
        name = findViewById(R.id.sign_name);
        phone = findViewById(R.id.sign_phone);
        findViewById(R.id.sign_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // The dialog cannot be cancelled, so it stays up until one of the two callbacks dismisses
        // it.
        showSimpleLoading();
        OkHttpUtils.post().url("http://api.example/player/signUp")
                .addParams("actId", String.valueOf(actId))
                .addParams("userName", (String) AppContext.getApp().getConValue("userName"))
                .addParams("playerName", name.getText().toString().trim())
                .addParams("phone", phone.getText().toString().trim())
                .tag(this)
                .build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The dialog is closed even for a cancelled call. Only the "no network" toast is
                // skipped in that case.
                dismissLoading();
                if (!call.isCanceled()) {
                    showToast("无网络连接，请检查您的网络...", 2);
                }
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                dismissLoading();
                if (response.getCode() == 200) {
                    // The result code is set before finish so the starting screen receives it.
                    setResult(666);
                    finish();
                } else {
                    showToast(response.getMessage(), 2);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy, where BaseActivity dismisses the dialog. A late
        // callback then only sees a cancelled call.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
