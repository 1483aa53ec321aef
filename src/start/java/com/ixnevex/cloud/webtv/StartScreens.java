package com.ixnevex.cloud.webtv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.backend.BackendServer;
import com.ixnevex.cloud.webtv.qingchengyan.live.live.NewLiveListActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.ActivityNewDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (README): Android's part played by Robolectric. Starts the backend stand-in, starts each
 * screen with its intent, lets the responses arrive, then writes a PNG of the window under target/
 * and prints the texts it shows. Not a test: `mvn -B -Pstart test` runs it, `mvn -B test` does not.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreens {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            // The detail screen takes the activity id as the int extra actId.
            show("activity_newdetail", new Intent(RuntimeEnvironment.getApplication(), ActivityNewDetailActivity.class)
                    .putExtra("actId", 1));
            // The list screen takes a title and an id string holding two comma-separated ids.
            show("newlive_list", new Intent(RuntimeEnvironment.getApplication(), NewLiveListActivity.class)
                    .putExtra("title", "电视").putExtra("id", "11,12"));
        } finally {
            server.shutdown();
        }
    }

    private static void show(String name, Intent intent) throws Exception {
        // The activity class is read from the Intent's component, so every Intent passed here must
        // name its class explicitly, as those in start do.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // 150 rounds of 20ms looper time plus a 20ms sleep: the looper advances 3s of scheduled
        // time while OkHttp's threads get about 3s of real time.
        for (int i = 0; i < 150; i++) {     // about three seconds for the answers and the frames
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        // The decor view has a size only after setup's layout pass; a zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target", name + ".png");
        // Creates target/ when absent, since FileOutputStream cannot create the directory.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " (" + png + ")");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // Skips hidden views and those with no on-screen rectangle, together with all their
        // children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
