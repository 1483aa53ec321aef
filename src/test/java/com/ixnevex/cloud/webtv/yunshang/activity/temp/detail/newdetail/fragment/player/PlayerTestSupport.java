package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnevex.cloud.webtv.backend.BackendServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.ActivityNewDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list.PlayerCommonAdapter;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Backend per test, the detail screen with its players tab selected, and waits. */
public abstract class PlayerTestSupport {
    protected BackendServer server;
    protected ActivityNewDetailActivity screen;
    protected View tab;
    private final List<ActivityController<ActivityNewDetailActivity>> screens = new ArrayList<>();

    @Before
    public void startBackend() {
        server = BackendServer.start();
    }

    @After
    public void stopBackend() {
        // destroyed so that their comment tabs leave the bus
        for (ActivityController<ActivityNewDetailActivity> c : screens) c.pause().stop().destroy();
        server.shutdown();
    }

    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the activity's detail screen, selects its players tab ("活动选手") and waits for the list. */
    protected void openPlayers(int actId) throws InterruptedException {
        openScreen(actId);
        selectPlayers();
        await(() -> players().size() > 0 && list().getChildCount() > 0);
    }

    protected void openScreen(int actId) throws InterruptedException {
        ActivityController<ActivityNewDetailActivity> c = Robolectric.buildActivity(ActivityNewDetailActivity.class, new Intent().putExtra("actId", actId)).setup();
        screens.add(c);
        screen = c.get();
        final ViewPager pager = screen.findViewById(R.id.viewPager);
        await(() -> pager.getAdapter() != null);
    }

    protected void selectPlayers() {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        int i = 0;
        while (!"活动选手".equals(pager.getAdapter().getPageTitle(i))) i++;
        pager.setCurrentItem(i, false);
        shadowOf(Looper.getMainLooper()).idle();
        tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    protected RecyclerView list() {
        return tab.findViewById(R.id.player_list_recyle);
    }

    protected List<PlayerVOBean> players() {
        return ((PlayerCommonAdapter) list().getAdapter()).getDatas();
    }

    /** The bound item view of a list position. */
    protected View item(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    protected void click(int id) {
        tab.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
