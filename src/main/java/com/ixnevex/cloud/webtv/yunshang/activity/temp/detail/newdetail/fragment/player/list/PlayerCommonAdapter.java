/*
 * Binds player entries into cards for a two-column staggered grid, each card showing a cover
 * image, a name, a vote count and a vote button. A tap on the vote button checks login through
 * LoginUtils and, if voting is open, asks the presenter to vote for that card's player. The
 * canVote flag blocks further taps until the owner calls recoveryCanVote, or until the login step
 * fails or finds no login. The id of the player last voted for is kept so the owner can read it
 * back through getPlayerId after the vote succeeds. Card heights follow the cover's aspect ratio,
 * or a per-player random height when the cover size is unknown.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.ActivityConstant;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.List;
import java.util.Random;

public class PlayerCommonAdapter extends CommonAdapter<PlayerVOBean> {
    private int actId;
    /**
     * Id of the last player sent to the presenter for a vote; stays 0 until the first vote.
     */
    private Integer mPlayerId = 0;
    /**
     * One flag for the whole adapter, so a pending vote on any card blocks the vote buttons on
     * every card.
     */
    private boolean canVote = true;
    private Activity activity;
    private int voteStatus;
    private PlayerListPresenter mPresenter;
    /**
     * Width in pixels of one column: the screen width minus 20dp, halved. For example, a 1080px
     * screen at density 3 gives (1080 - 60) / 2 = 510.
     */
    private int imgW;
    /**
     * Random heights keyed by player id, used only for covers with no known size.
     */
    private final SparseIntArray mRandomHeights = new SparseIntArray();

    public PlayerCommonAdapter(Activity context, int layoutId, List<PlayerVOBean> datas, int actId, PlayerListPresenter mPresenter, int voteStatus) {
        super(context, layoutId, datas);
        this.actId = actId;
        this.activity = context;
        this.voteStatus = voteStatus;
        this.mPresenter = mPresenter;
        imgW = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 20)) / 2;

    }

    /**
     * The owner calls this once a vote request finishes, on success or on error, to re-enable the
     * buttons.
     */
    public void recoveryCanVote() {
        canVote = true;
    }

    @Override
    protected void convert(ViewHolder holder, final PlayerVOBean playerVOBean, int position) {
        ImageView image = holder.getView(R.id.player_avatar);
        TextView name = holder.getView(R.id.player_name);
        TextView votes = holder.getView(R.id.player_votes);

        Button vote = holder.getView(R.id.player_vote);
        // The click handler reads the player back from this tag.
        vote.setTag(playerVOBean);

        ViewGroup.LayoutParams params = image.getLayoutParams();
        params.height = getRandomHeight(playerVOBean);

        Glide.with(mContext)
                .load(playerVOBean.getPlayer().getApplyUrl())
                .apply(new RequestOptions().error(R.drawable.cover_large_default))
                .into(image);

        name.setText(playerVOBean.getPlayer().getPlayerName());

        votes.setText(String.valueOf(playerVOBean.getVoteNumber()));

        vote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (canVote) {
                    // Cleared before the asynchronous login check, so a second tap cannot send a
                    // second vote while the first is pending.
                    canVote = false;
                    LoginUtils.checkLogin(activity, new LoginUtils.LoginCallBack() {
                        @Override
                        public void login(boolean isLogin) {
                            String userName = (String) AppContext.getApp().getConValue("userName");
                            if (isLogin) {
                                if (voteStatus == ActivityConstant.VOTE_ON) {
                                    PlayerVOBean player = (PlayerVOBean) v.getTag();
                                    mPlayerId = player.getPlayer().getId();
                                    mPresenter.vote(actId, userName, mPlayerId);
                                } else if (voteStatus == ActivityConstant.VOTE_OFF) {
                                    mPresenter.onError(2, "投票未开始");
                                } else if (voteStatus == ActivityConstant.VOTE_END) {
                                    mPresenter.onError(2, "投票已结束");
                                }
                            } else {
                                Toasty.normal(activity, "尚未登录或登录已失效").show();
                                RouterManager.router("login_code", activity);
                                // Re-enabled here because no vote request will run, so nothing
                                // else would turn it back on.
                                canVote = true;
                            }
                        }

                        @Override
                        public void error(String s) {
                            // A failed login check also re-enables voting, since no request was
                            // sent.
                            canVote = true;
                        }
                    });
                }
            }
        });
    }

    private int getRandomHeight(PlayerVOBean playerVOBean) {
        int r;
        // A zero width or height means the cover size is unknown, so no ratio can be computed;
        // this check also avoids dividing by zero.
        if (playerVOBean.getApplyCoverWidth() == 0 || playerVOBean.getApplyCoverHeight() == 0) {
            // Drawn once per player, so a rebound tile keeps its size.
            int playerId = playerVOBean.getPlayer().getId();
            if (mRandomHeights.indexOfKey(playerId) < 0) {
                // nextInt(200) + 350 gives a height from 350 to 549 pixels.
                mRandomHeights.put(playerId, new Random().nextInt(200) + 350);
            }
            r = mRandomHeights.get(playerId);
        } else {
            // Scales the cover to the column width. For example, a 1000x1500 cover with imgW 500
            // gives a ratio of 2.0 and a height of 750.
            float ratio = (float) playerVOBean.getApplyCoverWidth() / imgW;
            r = (int) (playerVOBean.getApplyCoverHeight() / ratio);
        }

        return r;
    }

    public Integer getPlayerId() {
        return mPlayerId;
    }
}
