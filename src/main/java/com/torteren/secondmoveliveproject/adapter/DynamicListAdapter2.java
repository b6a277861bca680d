/*
 * Renders a feed of posts from dataList as RecyclerView rows. Each row shows the post's date split
 * into day and month, its text, counts for likes, comments and shares, and an attachment area
 * holding an image grid, a voice length or a video cover, chosen by the post's imageType.
 * onBindViewHolder fills one DynamicViewHolder per row and wires its clicks: the text and the row
 * open DynamicDetailsActivity, and the video area opens VideoActivity. The like, share and more
 * controls report the row position to the externally set listener. Callers own dataList and
 * showMoreButton and fill them before the list is shown.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.DynamicDetailsActivity;
import com.torteren.secondmoveliveproject.activity.VideoActivity;
import com.torteren.secondmoveliveproject.base.BaseListAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.DyNamicListDataBean;
import com.torteren.secondmoveliveproject.utils.DateUtil;
import com.torteren.secondmoveliveproject.utils.ImageLoadUtils;
import com.torteren.secondmoveliveproject.utils.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class DynamicListAdapter2 extends RecyclerView.Adapter {

    Context context;

    public DynamicListAdapter2(Context context) {
        this.context = context;
    }

    /**
     * Callback through which the adapter hands row actions back to its owner; it receives only the
     * adapter position, so the owner looks the post up in dataList itself.
     */
    public interface ItemActionListener {
        void onLikeClicked(int pos);
        void onShareClicked(int pos);
        void onMoreClicked(int pos);
    }

    /**
     * Called directly from click handlers without a null check, so it must be assigned before the
     * user can tap the like, share or more controls.
     */
    public ItemActionListener listener;

    /**
     * Backing data read on every bind; positions passed to the listener index into this list, and
     * after replacing or changing its contents the owner has to call a notify method for rows to
     * refresh.
     */
    public List<DyNamicListDataBean.DataBean> dataList = new ArrayList<>();
    
    /**
     * Read at bind time, so changing it affects only rows bound afterwards unless the adapter is
     * notified.
     */
    public boolean showMoreButton;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout; per-row differences come only from the visibility
        // and content changes made in onBindViewHolder.
        return new DynamicViewHolder(LayoutInflater.from(context).inflate(R.layout.recy_hotitem_dongtai_dark_bg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DynamicViewHolder h = (DynamicViewHolder) holder;
        // The first row hides its upper divider and the last row hides its lower one; with a
        // single item both are hidden, because position 0 is also size - 1.
        if (position == 0) {
            h.top_line.setVisibility(View.INVISIBLE);
        } else {
            h.top_line.setVisibility(View.VISIBLE);
        }

        if (position == dataList.size() - 1) {
            h.bottom_line.setVisibility(View.INVISIBLE);
        } else {
            h.bottom_line.setVisibility(View.VISIBLE);
        }
        
        h.iv_more.setVisibility(showMoreButton ? View.VISIBLE : View.GONE);
        
        // The image list must be non-null here; its size decides both whether the attachment area
        // appears and, for pictures, how many grid columns are used.
        int size = dataList.get(position).getImageList().size();
        h.tvTime.setText(dataList.get(position).getFabuTime());
        // createtime is parsed with a fixed pattern and only its day and month are displayed,
        // while tvTime shows the separately supplied fabuTime text.
        Date date = DateUtil.parseDate(dataList.get(position).getCreatetime(), "yyyy-MM-dd HH:mm:ss");
        h.tvDay.setText(DateUtil.formatDate(date.getTime(), "dd"));
        String month = DateUtil.formatDate(date.getTime(), "MM");
        // Drops a leading zero, so a month of "03" is shown as "3" followed by the month suffix,
        // whereas "11" stays as it is.
        if (month.startsWith("0")) {
            h.tv_month.setText(month.substring(1) + "月");
        } else {
            h.tv_month.setText(month + "月");
        }
        h.message_item.setText(dataList.get(position).getMessage() + "");
        h.tv_dianZan.setText(dataList.get(position).getGivenum() + "");
        h.tv_pinglunNum.setText(dataList.get(position).getCommentnum() + "");
        h.tv_shareNum.setText(dataList.get(position).getZhuanfa() + "");

        if (dataList.get(position).getDzstate() == 1) {
            h.iv_isDianZan.setImageResource(R.drawable.ic_circle_like);
        } else {
            h.iv_isDianZan.setImageResource(R.drawable.ic_circle_no_like);
        }

        // For posts with attachments, all three media containers are hidden first so a rebind
        // never leaves a container from another attachment type visible; the matching branch then
        // turns one back on.
        if (size == 0) {
            h.ll_image_layout.setVisibility(View.GONE);
        } else {
            h.ll_image_layout.setVisibility(View.VISIBLE);
            h.imageRecyc.setVisibility(View.GONE);

            h.llVoice.setVisibility(View.GONE);

            h.rlVideo.setVisibility(View.GONE);

            if (TextUtils.equals(dataList.get(position).imageType, "1")) {
                // Three or more pictures use a three-column grid whose height wraps its content;
                // one or two pictures use two columns inside a container fixed at the dp_150
                // dimension, so two pictures sit side by side at that height.
                if (size >= 3) {
                    ViewGroup.LayoutParams layoutParams = h.ll_image_layout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    h.imageRecyc.setLayoutManager(new GridLayoutManager(context, 3));
                } else {
                    ViewGroup.LayoutParams layoutParams = h.ll_image_layout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp_150);
                    h.imageRecyc.setLayoutManager(new GridLayoutManager(context, 2));
                }
                h.imageRecyc.setVisibility(View.VISIBLE);

                // A new inner adapter is created on each bind; its onBind reads the outer row's
                // position captured here, so every picture loads from this post's image list and
                // tapping any picture opens the same post details as tapping the text.
                h.imageRecyc.setAdapter(new BaseListAdapter(context, dataList.get(position).getImageList()) {
                    @Override
                    public void onBind(BaseViewHolder holder, int imagePosition) {
                        ImageFilterView circleImage = (ImageFilterView) holder.getView(R.id.circle_image);
                        ImageLoadUtils.load(DynamicListAdapter2.this.context, DynamicListAdapter2.this.dataList.get(position).getImageList().get(imagePosition), circleImage);
                        holder.getView(R.id.circle_image).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DynamicListAdapter2.this.context.startActivity(new Intent(DynamicListAdapter2.this.context, DynamicDetailsActivity.class)
                                        .putExtra("dongtaiId", "" + DynamicListAdapter2.this.dataList.get(position).getId())
                                        .putExtra("guizu", DynamicListAdapter2.this.dataList.get(position).getMedal())
                                        .putExtra("toushi", DynamicListAdapter2.this.dataList.get(position).getToushi())
                                        .putExtra("isBreaking", DynamicListAdapter2.this.dataList.get(position).getIsBeckoning()));
                            }
                        });
                    }
                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.image_look_show_item;
                    }
                });
            } else if (TextUtils.equals(dataList.get(position).imageType, "3")) {
                h.llVoice.setVisibility(View.VISIBLE);
                // For voice posts only the duration in seconds is shown, with the "s" suffix
                // appended.
                h.tvVoiceTime.setText(dataList.get(position).seconds + "s");
            } else if (TextUtils.equals(dataList.get(position).imageType, "2")) {
                h.rlVideo.setVisibility(View.VISIBLE);
                // OSS snapshot of the first video frame, used when no cover is set
                String videoCover = dataList.get(position).getImageList().get(0) + "?x-oss-process=video/snapshot,t_1,f_jpg,m_fast";
                // An explicit videoCover takes precedence over the snapshot URL derived from the
                // first list entry.
                if (!TextUtils.isEmpty(dataList.get(position).videoCover)) {
                    videoCover = dataList.get(position).videoCover;
                }
                ImageLoader.load(videoCover, h.ivVideoCover, "");
            }
            // The click handler is attached whenever the post has attachments, but the container
            // is visible only for video posts, so only those rows can trigger it.
            h.rlVideo.setOnClickListener(view -> openVideo(position, view));
        }

        // The text and the whole row open the same details screen with identical extras; the id is
        // turned into a String by concatenation with an empty string.
        h.message_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, DynamicDetailsActivity.class)
                        .putExtra("dongtaiId", "" + dataList.get(position).getId())
                        .putExtra("guizu", dataList.get(position).getMedal())
                        .putExtra("toushi", dataList.get(position).getToushi())
                        .putExtra("isBreaking", dataList.get(position).getIsBeckoning()));
            }
        });
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, DynamicDetailsActivity.class)
                        .putExtra("dongtaiId", "" + dataList.get(position).getId())
                        .putExtra("guizu", dataList.get(position).getMedal())
                        .putExtra("toushi", dataList.get(position).getToushi())
                        .putExtra("isBreaking", dataList.get(position).getIsBeckoning()));
            }
        });

        // Taps on this area are reported to the listener through onLikeClicked with the row
        // position.
        h.ll_dianZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLikeClicked(position);
            }
        });

        // Reports the row position to the listener's onShareClicked.
        h.ll_shareFX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShareClicked(position);
            }
        });

        // Bound even when the button is hidden by showMoreButton; a GONE view cannot be tapped, so
        // the listener is reached only when the button is shown.
        h.iv_more.setOnClickListener(view -> onMoreClicked(position, view));
    }


    /**
     * Treats the first image-list entry as the video URL and passes it under the "video_url"
     * extra.
     */
    private void openVideo(int position, View view) {
        context.startActivity(new Intent(context, VideoActivity.class).putExtra("video_url", dataList.get(position).getImageList().get(0)));
    }
    
    /**
     * Forwards only the row position to the listener's onMoreClicked.
     */
    private void onMoreClicked(int position, View view) {
        listener.onMoreClicked(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView reuses a holder
     * only for the same position and onCreateViewHolder runs once per distinct position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Ids equal positions, so they identify slots in the list rather than particular posts.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public final class DynamicViewHolder extends RecyclerView.ViewHolder {
        TextView tv_month, tvDay, tvTime, message_item, tv_dianZan, tv_pinglunNum, tv_shareNum;
        LinearLayout ll_dianZan, ll_image_layout, llVoice;
        private LinearLayout ll_pinglun;
        final LinearLayout ll_shareFX;
        RelativeLayout rlVideo;
        View bottom_line,top_line;
        RecyclerView imageRecyc;
        ImageView iv_isDianZan, iv_more;
        ImageFilterView ivVideoCover;
        TextView tvVoiceTime;

        /**
         * Looks up all child views once per holder so onBindViewHolder can set them on every bind
         * without repeated searches.
         */
        public DynamicViewHolder(View itemView) {
            super(itemView);

            ll_dianZan = itemView.findViewById(R.id.ll_dianZan);
            iv_isDianZan = itemView.findViewById(R.id.iv_isDianZan);
            tv_shareNum = itemView.findViewById(R.id.tv_shareNum);
            tv_pinglunNum = itemView.findViewById(R.id.tv_pinglunNum);
            tv_dianZan = itemView.findViewById(R.id.tv_dianZan);
            ll_pinglun = itemView.findViewById(R.id.ll_pinglun);
            ll_image_layout = itemView.findViewById(R.id.ll_image_layout);
            message_item = itemView.findViewById(R.id.message_item);
            imageRecyc = itemView.findViewById(R.id.recyc_image_view);
            ll_shareFX = itemView.findViewById(R.id.ll_shareFX);
            tv_month = itemView.findViewById(R.id.tv_month);
            tvDay = itemView.findViewById(R.id.tv_day);
            tvTime = itemView.findViewById(R.id.tv_time);
            bottom_line = itemView.findViewById(com.fuxn.xfkj.R.id.v_line);
            top_line = itemView.findViewById(R.id.v_line1);
            iv_more = itemView.findViewById(R.id.iv_more);
            llVoice = itemView.findViewById(R.id.ll_voice);
            tvVoiceTime = itemView.findViewById(R.id.tv_voice_time);
            rlVideo = itemView.findViewById(R.id.rl_video);
            ivVideoCover = itemView.findViewById(R.id.iv_video_cover);
        }
    }
}
