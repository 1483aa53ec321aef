package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.backend.BackendServer;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.weavey.loading.lib.LoadingLayout;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the detail screen's tests: a fresh backend per test, the screen started as the app starts
 * it, its tabs selected through its ViewPager, and bounded waits.
 */
public abstract class DetailScreen {
    protected BackendServer server;
    /** The screen opened last; opening another destroys it, so that its tabs leave the bus. */
    protected ActivityNewDetailActivity screen;
    private ActivityController<ActivityNewDetailActivity> controller;

    @Before
    public void startBackend() {
        server = BackendServer.start();
    }

    @After
    public void stopBackend() {
        close();
        server.shutdown();
    }

    private void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Starts the detail screen of actId and waits until it shows the activity or an error. */
    protected ActivityNewDetailActivity open(int actId) {
        close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityNewDetailActivity.class).putExtra("actId", actId);
        controller = Robolectric.buildActivity(ActivityNewDetailActivity.class, intent).setup();
        final ActivityNewDetailActivity a = screen = controller.get();
        waitUntil(() -> a.mActDetailsLoading.getStatus() != LoadingLayout.Loading);
        return a;
    }

    /** Stops the backend leaving its port refusing, as with no network; BackendServer.start() brings it back. */
    protected void backendDown() {
        String address = System.getProperty(BackendServer.PROPERTY);
        server.shutdown();
        System.setProperty(BackendServer.PROPERTY, address);
    }

    protected int tab(String title) {
        for (int i = 0; i < screen.viewPager.getAdapter().getCount(); i++) {
            if (title.equals(screen.viewPager.getAdapter().getPageTitle(i))) return i;
        }
        throw new AssertionError("no tab " + title);
    }

    protected <T extends Fragment> T select(String title, Class<T> type) {
        screen.viewPager.setCurrentItem(tab(title), false);
        idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type);
    }

    protected static void login(String user) {
        AppContext.getApp().setConValue("userName", user);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    protected static void waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** A shown TextView (or Button) under root with this text, or null. */
    protected static TextView find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
