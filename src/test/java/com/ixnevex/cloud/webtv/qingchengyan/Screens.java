package com.ixnevex.cloud.webtv.qingchengyan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.backend.BackendServer;

import org.junit.After;
import org.junit.Before;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Screen tests against the backend stand-in; lets OkHttp's answers and the UI's frames arrive. */
public abstract class Screens {
    protected BackendServer server;

    @Before
    public void startBackend() {
        server = BackendServer.start();
    }

    @After
    public void stopBackend() {
        server.shutdown();
    }

    public static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        frames();
    }

    public static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** What a LoadingLayout shows: "content", "loading", or the text of its state / empty view. */
    public static String shown(ViewGroup loadMask) {
        for (int i = 0; i < loadMask.getChildCount(); i++) {
            View child = loadMask.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                return i == 0 ? "content" : child instanceof TextView ? ((TextView) child).getText().toString() : "loading";
            }
        }
        return null;
    }

    /** Taps the state or empty view a LoadingLayout shows. */
    public static void tapShown(ViewGroup loadMask) {
        for (int i = 1; i < loadMask.getChildCount(); i++) {
            if (loadMask.getChildAt(i).getVisibility() == View.VISIBLE) loadMask.getChildAt(i).performClick();
        }
    }
}
