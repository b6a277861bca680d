/*
 * Binds a list of comments to rows that show the author's avatar, name, sex icon, like count and
 * state, time and text, plus a nested list of replies. The constructor reads the logged-in user's
 * id from the local user table, and each bind compares it with the comment's author to decide
 * whether the delete view appears. Clicks on like, text, avatar and delete go to the caller
 * through OnCommentActionListener with the row position. Clicking the reply counter opens
 * CommentReplyActivity directly, without the listener.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.UserDataOpenHelper;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataDaoMaster;
import com.torteren.secondmoveliveproject.activity.dongtai.CommentReplyActivity;
import com.torteren.secondmoveliveproject.base.BaseListAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.DynamicPingLunBean;
import com.torteren.secondmoveliveproject.utils.ImageLoadUtils;


import java.util.ArrayList;
import java.util.List;

public final class CommentListAdapter extends RecyclerView.Adapter {

    /**
     * Callers fill and replace this list themselves and must notify the adapter, because
     * getItemCount and every bind read it directly by position.
     */
    public List<DynamicPingLunBean.DataBean> dataList = new ArrayList<>();
    Context context;
    /**
     * Stays 0 when no local row matches the query, so the delete view then shows only for comments
     * whose user id is 0.
     */
    private int currentUserId;

    /**
     * Rebuilt on every bind, so it only ever refers to the reply adapter of the row bound most
     * recently.
     */
    private BaseListAdapter replyAdapter;

    /**
     * Opens the writable database, runs the query on the calling thread and closes it again, so
     * construction does disk work before the first bind.
     */
    public CommentListAdapter(Context context) {
        this.context = context;
        UserDataOpenHelper userDataOpenHelper = new UserDataOpenHelper(context, "USER_DATA_BEAN");
        UserDataBeanDao userDataBeanDao=new UserDataDaoMaster(userDataOpenHelper.getWritableDatabase()).newSession().userDataBeanDao;
        //查询本地账号信息表中当前登录账号的数据
        List<UserDataBean> list=userDataBeanDao.queryBuilder().where(UserDataBeanDao.Properties.States.eq(1)).build().list();
        userDataOpenHelper.close();
        // Only the first matching row is used, and a null or empty result leaves currentUserId at
        // its default.
        if (list!=null && list.size()>0){
            currentUserId =list.get(0).userId;
        }

    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row use the parent's layout params
        // while RecyclerView attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.pinglun_comm_item_cssj, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns CommentViewHolder, whatever
        // the view type.
        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;

        // 根据用户ID判断是否显示删除视图
        if (currentUserId == dataList.get(position).getUserId()) {
            commentViewHolder.deleteView.setVisibility(View.VISIBLE);
        } else {
            commentViewHolder.deleteView.setVisibility(View.GONE);
        }

        // 设置头像
        ImageLoadUtils.loadImage(context, "" + dataList.get(position).getPic(), commentViewHolder.heard_image);

        // 设置用户名
        commentViewHolder.comm_name.setText("" + dataList.get(position).getNick());

        // 设置性别图标
        if (dataList.get(position).getSex() == 1) {
            commentViewHolder.iv_sex.setImageResource(R.drawable.ic_article_man);
        } else if (dataList.get(position).getSex() == 2) {
            commentViewHolder.iv_sex.setImageResource(R.drawable.ic_article_woman);
        } else {
            commentViewHolder.iv_sex.setImageResource(R.drawable.sex_icon_moren);
        }

        // 设置点赞数
        commentViewHolder.tv_pinglunDZNum.setText("" + dataList.get(position).getNum());

        // 设置点赞状态图标
        if (dataList.get(position).getDzstate() == 1) {
            commentViewHolder.iv_pinglDZ.setImageResource(R.drawable.ic_circle_like);
        } else {
            commentViewHolder.iv_pinglDZ.setImageResource(R.drawable.ic_circle_no_like);
        }

        // 设置时间
        commentViewHolder.tv_pinluntime.setText("" + dataList.get(position).getCreatetime());

        // 设置评论内容
        commentViewHolder.comm_count.setText("" + dataList.get(position).getNeirong());

        // 处理回复数量和展开逻辑
        int replyCount = dataList.get(position).getHfcount();

        // The label is set to the count first and replaced when there are more than 3 replies.
        // With 2 replies it shows the count text, with 5 it shows the see-more text, and with 0
        // both the box and the reply layout are hidden.
        if (replyCount > 0) {
            commentViewHolder.replyCountBox.setText("共" + replyCount + "条回复");
            commentViewHolder.replyCountBox.setVisibility(View.VISIBLE);

            if (replyCount > 3) {
                // 如果回复数量大于3，显示"查看更多"文字
                commentViewHolder.replyCountBox.setText("查看更多");
            }
        } else {
            // 没有回复时隐藏复选框
            commentViewHolder.replyCountBox.setVisibility(View.GONE);
        }

        // 设置回复布局的显示和隐藏
        if (replyCount == 0) {
            // Uses the same hfcount as the counter, so the reply layout and the counter are always
            // shown or hidden together.
            commentViewHolder.replyLayout.setVisibility(View.GONE);
        } else {
            commentViewHolder.replyLayout.setVisibility(View.VISIBLE);
        }

        // 设置复选框点击事件
        commentViewHolder.replyCountBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Log.e("===点击","===1===");
                // Like count, like state and comment id are sent as strings built by
                // concatenation, while the creation time is passed through unchanged. The position
                // is the one captured at bind time.
                context.startActivity(new Intent(context, CommentReplyActivity.class)
                        .putExtra("pinglunDZNum", ""+dataList.get(position).getNum()) //点赞数量
                        .putExtra("dzstate", ""+dataList.get(position).getDzstate()) //评论点赞状态
                        .putExtra("commentid", ""+dataList.get(position).getId()) //评论id
                        .putExtra("time", dataList.get(position).getCreatetime())); //评论时间
            }
        });


        // 设置回复列表
        commentViewHolder.discussRecycler.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));

        // The nested adapter looks up each reply through dataList and the outer position rather
        // than through its own list, so both must still point at the same row when replies bind.
        replyAdapter = new BaseListAdapter(context, dataList.get(position).getHfList()) {
            @Override
            public final void onBind(@NonNull BaseViewHolder holder, int entityPos) {
                //设置回复人昵称
                holder.getTextView(R.id.tv_nicheng_HF).setText(dataList.get(position).getHfList().get(entityPos).getHfnick() + "：");

                //设置回复内容
                holder.getTextView(R.id.tv_neirong_HF).setText("" + dataList.get(position).getHfList().get(entityPos).getHfneirong());
            }

            @Override
            public final int getLayoutId(int viewType) {
                return R.layout.pinglun_huifu_item;
            }

        };

        commentViewHolder.discussRecycler.setAdapter(replyAdapter);
        // Forces the nested list to redraw its replies even when a recycled row reuses the same
        // RecyclerView.
        replyAdapter.notifyDataSetChanged();

        // 点赞
        commentViewHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The listener field must be set before any click, because every click handler
                // calls it directly with the position captured at bind time.
                listener.onLikeClick(position);
            }
        });

        // 评论
        commentViewHolder.comm_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                listener.onCommentClick(position);
            }
        });
        // 头像
        commentViewHolder.heard_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                listener.onAvatarClick(position);
            }
        });

        // 删除
        commentViewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                listener.onDeleteClick(position);
            }
        });
    }

    /**
     * Row actions the caller handles. Each method receives the adapter position of the comment
     * whose view was tapped.
     */
    public interface OnCommentActionListener {
        void onLikeClick(int position);

        void onAvatarClick(int position);

        void onCommentClick(int position);

        void onDeleteClick(int position);
    }

    /**
     * Public and assigned by the caller. The adapter only reads it inside click handlers, never
     * during binding.
     */
    public OnCommentActionListener listener;

    @Override
    public final int getItemCount() {
        // The row count comes only from dataList, so replies in the nested list do not add rows.
        return dataList.size();
    }

    /**
     * Looks up every child view once per inflated row, so binding only sets content and listeners.
     */
    public final class CommentViewHolder extends RecyclerView.ViewHolder {

        TextView tv_pinglunDZNum;                 // 点赞数
        ImageView iv_pinglDZ;
        LinearLayout likeLayout;

        RecyclerView discussRecycler;
        TextView comm_name;
        SimpleDraweeView heard_image;
        TextView comm_count;
        /**
         * A CheckBox used as a tappable counter label. Its checked state is never read, and its
         * click always opens the reply screen.
         */
        CheckBox replyCountBox;
        ImageView iv_sex;
        TextView tv_pinluntime;
        LinearLayout replyLayout;  // 回复布局的容器
        private LinearLayout contentLayout;  // 内容布局的容器

        TextView deleteView;

        public CommentViewHolder(@NonNull View view) {
            super(view);
            tv_pinglunDZNum = view.findViewById(R.id.tv_pinglunDZNum);
            iv_pinglDZ = view.findViewById(R.id.iv_pinglDZ);
            likeLayout = view.findViewById(R.id.ll_pinglunDZ);

            discussRecycler = view.findViewById(R.id.discuss_recyc);
            comm_name = view.findViewById(R.id.comm_name);
            heard_image = view.findViewById(R.id.heard_image);
            comm_count = view.findViewById(R.id.comm_count);
            iv_sex = view.findViewById(R.id.iv_sex);
            // The counter and the reply container come from the commt_size and commt_linyout ids
            // in the row layout.
            replyCountBox = view.findViewById(R.id.commt_size);
            replyLayout = view.findViewById(R.id.commt_linyout);  // 获取回复布局容器
            contentLayout = view.findViewById(R.id.linyout);  // 获取内容布局容器
            tv_pinluntime = view.findViewById(R.id.tv_pinluntime);
            deleteView = view.findViewById(R.id.tv_del);
        }
    }
}
