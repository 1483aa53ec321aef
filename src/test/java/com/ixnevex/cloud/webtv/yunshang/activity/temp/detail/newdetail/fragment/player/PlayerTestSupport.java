package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.DetailScreen;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list.PlayerCommonAdapter;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list.PlayerListFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;

import java.util.List;

/** The detail screen with its players tab selected, and that tab's list. */
public abstract class PlayerTestSupport extends DetailScreen {
    protected View tab;

    /** Opens the activity's detail screen, selects its players tab and waits for the list. */
    protected void openPlayers(int actId) {
        open(actId);
        selectPlayers();
        waitUntil(() -> players().size() > 0 && list().getChildCount() > 0);
    }

    protected void selectPlayers() {
        tab = select("活动选手", PlayerListFragment.class).getView();
    }

    protected RecyclerView list() {
        return tab.findViewById(R.id.player_list_recyle);
    }

    protected List<PlayerVOBean> players() {
        return ((PlayerCommonAdapter) list().getAdapter()).getDatas();
    }

    /** The bound item view of a list position. */
    protected View item(int position) {
        idle();
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    protected String text(int id) {
        return text(tab.findViewById(id));
    }

    protected void click(int id) {
        tab.findViewById(id).performClick();
        idle();
    }
}
