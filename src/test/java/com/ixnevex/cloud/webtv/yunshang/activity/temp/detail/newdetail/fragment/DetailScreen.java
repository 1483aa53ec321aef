package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.ActivityNewDetailActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The detail screen as the app starts it, with its tabs selected through its ViewPager. */
public final class DetailScreen {
    public final ActivityController<ActivityNewDetailActivity> controller;
    public final ActivityNewDetailActivity activity;
    public final ViewPager pager;

    public DetailScreen(int actId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityNewDetailActivity.class).putExtra("actId", actId);
        controller = Robolectric.buildActivity(ActivityNewDetailActivity.class, intent).setup();
        activity = controller.get();
        pager = activity.findViewById(R.id.viewPager);
        waitUntil(() -> pager.getAdapter() != null);
    }

    public int tab(String title) {
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (title.equals(pager.getAdapter().getPageTitle(i))) return i;
        }
        throw new AssertionError("no tab " + title);
    }

    public <T extends Fragment> T select(String title, Class<T> type) {
        pager.setCurrentItem(tab(title), false);
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    public static void waitUntil(BooleanSupplier done) {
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

    /** A shown TextView (or Button) under root with this text, or null. */
    public static TextView find(View root, String text) {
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
