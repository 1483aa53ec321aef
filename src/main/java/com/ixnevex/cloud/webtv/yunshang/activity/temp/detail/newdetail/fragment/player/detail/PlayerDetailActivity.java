/*
 * Shows one player's picture, name and vote count, and lets the user cast a vote. onCreate reads
 * the extras, sizes and loads the image, then asks PlayerDetailPresenter for the player's details;
 * onSuccess fills in the name and count. A vote click goes through a login check and the vote
 * status before reaching the presenter. The presenter's onVoteError or onVoteSuccess re-opens
 * voting, and on success the shown count goes up by one and an event is posted.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.ActivityConstant;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;
import com.ixnevex.cloud.webtv.yunshang.entity.event.PlayerMessageEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.EventBus;

/**
 * 选手详情. Started from PlayerListFragment with playerId, actId, voteStatus, width, height and
 * applyImage, for request 888.
 */
public class PlayerDetailActivity extends BaseActivity implements PlayerDetailContract.PlayerDetailView {

    private TextView name;
    private TextView votes;
    private int playerId;
    private int actId;
    private int voteStatus;
    private PlayerVOBean player;
    /**
     * Blocks a second vote while one is still in progress. It is set to false when a vote starts
     * and back to true on every path that ends the attempt.
     */
    private boolean canVote = true;
    private PlayerDetailPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_detail);
        // 列表只在结果为 555 时恢复点击, 所以无论怎样离开(返回键也算)都带 555
        setResult(555);
        Bundle extras = getIntent().getExtras();
        // getInt returns 0 for a missing key, so an absent id is sent to the presenter as 0.
        playerId = extras.getInt("playerId");
        actId = extras.getInt("actId");
        voteStatus = extras.getInt("voteStatus");
        int width = extras.getInt("width");
        int height = extras.getInt("height");

        ImageView image = findViewById(R.id.player_detail_image);
        name = findViewById(R.id.player_detail_name);
        votes = findViewById(R.id.player_detail_votes);
        // Scales the image height to match the screen width. For example, screen 1080 wide with
        // width 600 and height 800 gives 1080*800/600 = 1440. Multiplying before dividing keeps
        // integer precision. A zero or missing size leaves the layout height unchanged.
        if (width > 0 && height > 0) {
            image.getLayoutParams().height = ScreenUtils.getScreenWidth(this) * height / width;
        }
        // If the image fails to load, the default cover drawable is shown instead.
        Glide.with(this)
                .load(extras.getString("applyImage"))
                .apply(new RequestOptions().error(R.drawable.cover_large_default))
                .into(image);

        findViewById(R.id.player_detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.player_detail_vote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vote();
            }
        });
        // The presenter is created after the views are found, because onSuccess writes into name
        // and votes.
        mPresenter = new PlayerDetailPresenter(this);
        mPresenter.getPlayerDetail(String.valueOf(playerId));
    }

    private void vote() {
        if (!canVote) {
            return;
        }
        // Cleared before the asynchronous login check, so taps made while it runs return at the
        // guard above.
        canVote = false;
        LoginUtils.checkLogin(this, new LoginUtils.LoginCallBack() {
            @Override
            public void login(boolean isLogin) {
                if (isLogin) {
                    // Only VOTE_ON reaches the server. The other two cases reuse onVoteError,
                    // which shows the message and sets canVote back to true.
                    if (voteStatus == ActivityConstant.VOTE_ON) {
                        // The user name stored in the app config is sent in the presenter's
                        // phoneNum slot.
                        mPresenter.vote(actId, (String) AppContext.getApp().getConValue("userName"), playerId);
                    } else if (voteStatus == ActivityConstant.VOTE_OFF) {
                        onVoteError("投票未开始");
                    } else {
                        onVoteError("投票已结束");
                    }
                } else {
                    Toasty.normal(PlayerDetailActivity.this, "尚未登录或登录已失效").show();
                    RouterManager.router("login_code", PlayerDetailActivity.this);
                    // The user is sent to the login screen, and voting is re-enabled so they can
                    // try again after logging in.
                    canVote = true;
                }
            }

            @Override
            public void error(String msg) {
                // A failed login check re-enables voting without showing anything.
                canVote = true;
            }
        });
    }

    @Override
    public void onError(String msg) {
        Toasty.normal(this, msg).show();
    }

    @Override
    public void onSuccess(PlayerVOBean data) {
        // Kept so onVoteSuccess can add one to the count without reloading the player.
        player = data;
        name.setText(data.getPlayer().getPlayerName());
        votes.setText(String.valueOf(data.getVoteNumber()));
    }

    @Override
    public void onVoteError(String msg) {
        Toasty.normal(this, msg).show();
        canVote = true;
    }

    @Override
    public void onVoteSuccess() {
        canVote = true;
        Toasty.normal(this, "投票成功").show();
        // If a vote succeeds before the details have loaded, player is still null, so the count is
        // left alone and only the event is posted.
        if (player != null) {
            player.setVoteNumber(player.getVoteNumber() + 1);
            votes.setText(String.valueOf(player.getVoteNumber()));
        }
        // Carries "updatePlayerList" and this player's id to EventBus subscribers.
        EventBus.getDefault().post(new PlayerMessageEvent("updatePlayerList", playerId));
    }
}
