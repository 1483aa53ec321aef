/*
 * Shows a chat room's comments in a list and appends each batch passed to updateData. The scroll
 * listener keeps isBottom and mNotifyNum current. While the list is at its end, new batches scroll
 * into view. Otherwise they only raise the unseen count shown on the notice view, and tapping the
 * notice scrolls to the last comment. Each row is drawn as a plain comment when getReaw() is 0 and
 * as a reward line with an icon otherwise. initView runs from onCreateView and creates the
 * adapter, so updateData must not be called before the view exists.
 */
package com.ixnevex.cloud.webtv.qingchengyan.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.qingchengyan.R;
import com.ixnevex.cloud.webtv.qingchengyan.entity.LiveCommentBean;
import com.ixnevex.cloud.webtv.qingchengyan.utils.StringUtils;
import com.ixnevex.cloud.webtv.qingchengyan.view.OnRcvScrollListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * 评论
 */
public class CommentFragment extends Fragment {

    // the fragment initialization parameters
    private static final String ARG_ROOM_ID = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam2;
    private RecyclerView mCommentRecycler;
    /**
     * Backing list handed to the adapter in initView; updateData appends here and then tells the
     * adapter which range was inserted, so the two must stay the same list.
     */
    private List<LiveCommentBean> mComments = new ArrayList<>();
    private CommonAdapter<LiveCommentBean> mRecyclerAdapter;
    private int mRoomId;
    private String mBeginTime;
    private View mView;
    private TextView mNotifyTextView;
    /**
     * Starts true, so batches that arrive before the user ever scrolls are auto-scrolled into
     * view.
     */
    private boolean isBottom = true;
    /**
     * Comments appended while the user was away from the end; cleared only in onBottom.
     */
    private int mNotifyNum = 0;

    public CommentFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param roomId 聊天室id
     * @return A new instance of fragment CommentFragment.
     */
    public static CommentFragment newInstance(int roomId) {
        // The room id goes into the arguments under ARG_ROOM_ID and is read back in onCreate, so a
        // recreated fragment keeps it.
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ROOM_ID, roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mRoomId stays 0.
        if (getArguments() != null) {
            mRoomId = getArguments().getInt(ARG_ROOM_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_comment, container, false);
        // initView creates the adapter and wires the recycler, which updateData depends on, so it
        // must run before any batch arrives.
        initView(mView);
        return mView;
    }

    private void initView(View view) {
        mCommentRecycler = view.findViewById(R.id.comment_recycler);
        mNotifyTextView = view.findViewById(R.id.notifi_textView);
        mCommentRecycler.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {//底部监听
                super.onBottom();
                isBottom = true;
                mNotifyTextView.setVisibility(View.INVISIBLE);
                mNotifyNum = 0;
            }

            @Override
            public void onScroll() {//滑动监听
                super.onScroll();
                isBottom = false;
                mNotifyTextView.setVisibility(View.VISIBLE);
                mNotifyTextView.setText(mNotifyNum == 0 ? "底部" : mNotifyNum +"条消息");
            }
        });
        mNotifyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerAdapter.notifyDataSetChanged();
                mCommentRecycler.smoothScrollToPosition(mComments.size() - 1);
                mCommentRecycler.invalidate();
            }
        });
        mRecyclerAdapter = new CommonAdapter<LiveCommentBean>(getActivity(), R.layout.item_comment_list, mComments) {
            @Override
            protected void convert(ViewHolder holder, LiveCommentBean liveCommentBean, int position) {

                // Row views are recycled, so each branch sets the color, the drawable and both
                // texts, to keep nothing left over from a row of the other kind.
                if (liveCommentBean.getReaw() == 0) {
                    TextView te = holder.getView(R.id.user_name);
                    // Clears the reward icon that a recycled reward row may still carry.
                    te.setCompoundDrawables(null, null, null, null);
                    // The anchor's name uses reward_color and other users' names use
                    // room_comment_user.
                    if (liveCommentBean.isAnchor()) {
                        te.setTextColor(ResourcesCompat.getColor(getResources(), R.color.reward_color, null));
                    } else {
                        te.setTextColor(ResourcesCompat.getColor(getResources(), R.color.room_comment_user, null));
                    }
                    holder.setText(R.id.user_name, StringUtils.encodePhoneNum(liveCommentBean.getUser_name()) + " : ");
                    holder.setText(R.id.content, liveCommentBean.getContent());
                } else {
                    TextView te = holder.getView(R.id.user_name);
                    te.setTextColor(ResourcesCompat.getColor(getResources(), R.color.reward_color, null));
                    // The icon is set with intrinsic bounds so it shows at its own size to the
                    // left of the name.
                    te.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.icon_reward), null, null, null);
                    // The whole reward line lives in user_name, with getContent() as the amount,
                    // and content is emptied so no old comment text is left in a recycled row.
                    holder.setText(R.id.user_name, StringUtils.encodePhoneNum(liveCommentBean.getUser_name()) + " 打赏了主播: ￥ " + liveCommentBean.getContent());
                    holder.setText(R.id.content, "");
                }
            }
        };
        mCommentRecycler.setAdapter(mRecyclerAdapter);
        mCommentRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCommentRecycler.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Appends a batch and notifies the inserted range. Example: 10 shown and 3 arriving gives size
     * 13, so the insert starts at 13 - 3 = 10 with count 3. At the bottom it then scrolls to index
     * 12. Otherwise the unseen count grows by 3 and the notice text is refreshed. An empty batch
     * inserts nothing and leaves the count as it was. A null batch makes addAll throw.
     */
    public void updateData(List<LiveCommentBean> comments) {
        if (isBottom) {
            mComments.addAll(comments);
            mRecyclerAdapter.notifyItemRangeInserted(mComments.size() - comments.size(), comments.size());
            mCommentRecycler.smoothScrollToPosition(mComments.size() - 1);
            mCommentRecycler.invalidate();
        } else {
            mComments.addAll(comments);
            mRecyclerAdapter.notifyItemRangeInserted(mComments.size() - comments.size(), comments.size());
            mCommentRecycler.invalidate();
            mNotifyNum += comments.size();
            // Only the text is updated here; the notice was already made visible by onScroll when
            // the user left the end.
            mNotifyTextView.setText(mNotifyNum == 0 ? "底部" : mNotifyNum +"条消息");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Lifecycle logging only; no state changes here.
        Log.e("commentFragment","onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("commentFragment","onDetach");
    }
}
