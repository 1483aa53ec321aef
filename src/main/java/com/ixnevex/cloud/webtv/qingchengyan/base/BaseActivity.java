package com.ixnevex.cloud.webtv.qingchengyan.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.qingchengyan.R;

/**
 * Base of the qingchengyan screens.
 */
public class BaseActivity extends AppCompatActivity {

    /** Shows activity_plain with a title and a text; a null text hides the text. */
    protected void showPlain(String title, String text) {
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.plain_title)).setText(title);
        TextView plainText = findViewById(R.id.plain_text);
        plainText.setText(text);
        plainText.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }
}
