// Stand-in for the app's sign-in service (route "login_code"): not a real sign-in. The user types a
// phone number; it is stored as the user (userName, phoneNum, nickName, headicon in AppContext), a
// LoginMessage(true) is posted on the bus and the screen closes.
package com.ixnevex.cloud.webtv.yunshang.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;

@Route(value = "login_code")
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 40);
        final EditText phone = new EditText(this);
        phone.setHint("手机号");
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        Button login = new Button(this);
        login.setText("登录");
        root.addView(phone);
        root.addView(login);
        setContentView(root);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = phone.getText().toString().trim();
                if (TextUtils.isEmpty(number)) {
                    Toast.makeText(LoginActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                AppContext app = AppContext.getApp();
                app.setConValue("userName", number);
                app.setConValue("phoneNum", number);
                app.setConValue("nickName", "用户" + number.substring(Math.max(0, number.length() - 4)));
                app.setConValue("headicon", "");
                BusFactory.getBus().post(new Event.LoginMessage(true));
                finish();
            }
        });
    }
}
