/*
 * Binds a list of feed posts into cards inflated from one layout, filling each card with author
 * info, a category tag, counters, a head frame, a medal and an image grid. The public dataList is
 * the shared state: callers fill it, getItemCount reads its size, and every bind step and click
 * handler indexes into it with the position captured at bind time. Some actions are handled here
 * (the heart request, opening chat, details and profile screens), while like, share and the more
 * button are passed to the public listener, which must be set before those views are tapped.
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

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.DynamicDetailsActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.base.BaseListAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.DyNamicListDataBean;
import com.torteren.secondmoveliveproject.utils.ImageLoadUtils;
import com.torteren.secondmoveliveproject.utils.ImageLoader;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder receives a plain ViewHolder and casts
 * it back to DynamicViewHolder.
 */
public  final class  DynamicListAdapter extends RecyclerView.Adapter {
     /**
      * Used to inflate rows, load images, read colours and start every activity opened from a
      * card.
      */
     Context context;
    /**
     * Public and mutable; callers that replace or append items must call a notify method
     * themselves, since the adapter only notifies after a successful heart request.
     */
    public List<DyNamicListDataBean.DataBean> dataList = new ArrayList<>();


    public DynamicListAdapter(Context context) {
        this.context = context;
    }


    @Override
    public final int getItemCount() {
        // An empty list yields zero rows, so onBindViewHolder is never called for it.
        return dataList.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.recy_hotitem_dongtai, parent, false);

        return new DynamicViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
        // The cast always holds because onCreateViewHolder only ever returns DynamicViewHolder.
        DynamicViewHolder holder = ((DynamicViewHolder) _holder);

        // String concatenation turns a null nickname into the text "null" instead of throwing; the
        // same pattern is used for the other text fields below.
        holder.nickname.setText("" + dataList.get(position).getNick());
        // The image count is read once here and later decides whether the grid is shown and how
        // many columns it gets; getImageList must not return null.
        int imageSize = dataList.get(position).getImageList().size();

        ImageLoader.INSTANCE.display(dataList.get(position).getPic(), holder.headImage);

        // Visibility is reset first because a recycled holder may still be GONE from an earlier
        // row.
        holder.sex_image.setVisibility(View.VISIBLE);
        // Sex 1 shows the man icon, 2 the girl icon, and any other value hides the icon.
        if (dataList.get(position).getSex() == 1) {
            holder.sex_image.setImageResource(R.drawable.man_icon);
        } else if (dataList.get(position).getSex() == 2) {
            holder.sex_image.setImageResource(R.drawable.girl_icon);
        } else {
            holder.sex_image.setVisibility(View.GONE);
        }
        holder.tvType.setText("" + dataList.get(position).definition);


        /*
        设置分类标签嘻嘻嘻
         */
        LinearLayout ll_tag = holder.recommendLayout;
        ImageView iv_tag = holder.recommendIcon;
        TextView tv_tag = holder.tvType;
        String definition = dataList.get(position).definition;
        // A null or empty category hides the whole tag layout.
        if (TextUtils.isEmpty(definition)) {
            ll_tag.setVisibility(View.GONE);
        } else {
            //显示
            tv_tag.setText(definition);
            ll_tag.setVisibility(View.VISIBLE);
            //根据分类换标签
            switch (definition) {
                case "玩搭子":
                    iv_tag.setImageResource(R.drawable.ic_tag2);
                    ll_tag.setBackgroundResource(R.drawable.dynamic_shape_text_tag_bg2);
                    tv_tag.setTextColor(context.getResources().getColor(R.color.tag_2));
                    break;
                case "饭搭子":
                    iv_tag.setImageResource(R.drawable.ic_tag3);
                    ll_tag.setBackgroundResource(R.drawable.dynamic_shape_text_tag_bg3);
                    tv_tag.setTextColor(context.getResources().getColor(R.color.tag_3));
                    break;
                case "聊搭子":
                    iv_tag.setImageResource(R.drawable.ic_tag4);
                    ll_tag.setBackgroundResource(R.drawable.dynamic_shape_text_tag_bg4);
                    tv_tag.setTextColor(context.getResources().getColor(R.color.tag_4));
                    break;
                case "小众搭子":
                    iv_tag.setImageResource(R.drawable.ic_tag1);
                    ll_tag.setBackgroundResource(R.drawable.dynamic_shape_text_tag_bg);
                    tv_tag.setTextColor(context.getResources().getColor(R.color.tag_1));
                    break;
                default:
                    iv_tag.setImageResource(R.drawable.ic_tag1);
                    ll_tag.setBackgroundResource(R.drawable.dynamic_shape_text_tag_bg);
                    tv_tag.setTextColor(context.getResources().getColor(R.color.tag_1));
                    break;
            }
        }


        holder.creationTime.setText("" + dataList.get(position).getFabuTime());
        holder.messageText.setText("" + dataList.get(position).getMessage());

        holder.likeNum.setText("" + dataList.get(position).getGivenum());

        holder.tv_pinglunNum.setText("" + dataList.get(position).getCommentnum());

        holder.shareNum.setText("" + dataList.get(position).getZhuanfa());


        /**
         * 头像挂件加载
         */
        if (dataList.get(position).getToushi() == null || dataList.get(position).getToushi().equals("")) {
            // A null or empty head frame value hides the frame view; otherwise the frame is shown
            // and loaded from that value.
            holder.iv_headFram.setVisibility(View.GONE);
        } else {
            holder.iv_headFram.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadFrame(context, "" + dataList.get(position).getToushi(), holder.iv_headFram);
        }


        /**
         * 贵族爵位加载
         */
        if (dataList.get(position).getMedal() == null || dataList.get(position).getMedal().equals("")) {
            // The medal follows the same rule as the head frame: null or empty hides it, anything
            // else shows it and is loaded with loadFrame.
            holder.iv_GuiZU_image.setVisibility(View.GONE);
        } else {
            holder.iv_GuiZU_image.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadFrame(context, "" + dataList.get(position).getMedal(), holder.iv_GuiZU_image);
        }

        // Only dzstate 1 shows the red icon; 0 or any other value shows the grey one.
        if (dataList.get(position).getDzstate() == 1) {
            holder.likeIcon.setImageResource(R.drawable.guanzhu_icon_red);
        } else {
            holder.likeIcon.setImageResource(R.drawable.guanzhu_icon_huise);
        }


        /*
        判断 是否已经心动 or 聊天
         */
        Glide.with(context).asGif().load(R.drawable.heart_gif).into(holder.ivHeartGif);
        // isBeckoning 1 means a heart was already sent, so the heart button is hidden and chat is
        // shown; the two views are always set to opposite states.
        if (dataList.get(position).getIsBeckoning() == 1) {
            holder.rlHeart.setVisibility(View.GONE);
            holder.tvChat.setVisibility(View.VISIBLE);
        } else {
            holder.rlHeart.setVisibility(View.VISIBLE);
            holder.tvChat.setVisibility(View.GONE);
        }

        //心动
        holder.rlHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Posts the post author's userid to the heart endpoint; network errors are ignored
                // and leave the card unchanged.
                EasyHttp.post(BaseNetWorkAllApi.APP_beckoningGift).params("userid", "" + dataList.get(position).getUserid()).accessToken(true).execute(new SimpleCallBack<String>() {
                    @Override
                    public final void onError(ApiException e) {

                    }

                    @Override
                    public final void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Code 0 means success; any other code shows the server's msg as a
                            // toast, and a body that is not JSON is only printed.
                            if (jsonObject.optInt("code") == 0) {
                                holder.rlHeart.setVisibility(View.GONE);
                                holder.tvChat.setVisibility(View.VISIBLE);
                                int id = dataList.get(position).getUserid();
                                // The heart applies to a user, not a post, so every row by the
                                // same userid is marked; for example, if rows 2 and 5 both have
                                // userid 7, tapping the heart on row 2 flips both to chat once
                                // notifyDataSetChanged redraws them.
                                for (int i = 0; i < dataList.size(); i++) {
                                    if (id == dataList.get(i).getUserid()) {
                                        dataList.get(i).setIsBeckoning(1);
                                    }
                                }
                                notifyDataSetChanged();
                                ToastUtil.toastShortMessage("心动成功");
                            } else {
                                ToastUtil.toastShortMessage(jsonObject.optString("msg"));
                            }
                        } catch (JSONException ecc) {
                            ecc.printStackTrace();
                        }


                    }
                });
            }
        });

        //聊天
        holder.tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Starts a chat keyed by the post's tengxuncode, passing the author's nickname
                // along.
                ChatActivity.startChat(context, "" + dataList.get(position).getTengxuncode(), dataList.get(position).getNick());
            }
        });


        // A post with no images hides the grid entirely.
        if (imageSize == 0) {
            holder.imageRecycler.setVisibility(View.GONE);
        } else {
            holder.imageRecycler.setVisibility(View.VISIBLE);
            // Three or more images get three columns, one or two images get two; for example, four
            // images lay out as a row of three and a row of one. A new layout manager is set on
            // every bind.
            if (imageSize >= 3) {
                holder.imageRecycler.setLayoutManager(new GridLayoutManager(context, 3));
            } else {
                holder.imageRecycler.setLayoutManager(new GridLayoutManager(context, 2));
            }
            // A new inner adapter is built over this post's image list on every bind, so each grid
            // shows only its own post's images.
            BaseListAdapter baseListAdapter = new BaseListAdapter(context,
                    dataList.get(position).getImageList()) {

                @Override
                public final int getLayoutId(int viewType) {
                    return R.layout.image_look_show_item;
                }

                @Override
                public final void onBind(BaseViewHolder holder, int imagePosition) {
                    // This holder parameter shadows the outer card holder; it belongs to the inner
                    // grid item.
                    ImageFilterView view = (ImageFilterView) holder.getView(R.id.circle_image);

                    ImageLoadUtils.loadImage(context, dataList.get(position).getImageList().get(imagePosition), view);

                    holder.getView(R.id.circle_image).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            // Tapping an image opens the post details screen with the same extras
                            // as a tap on the text or the card.
                            context.startActivity(new Intent(context, DynamicDetailsActivity.class).putExtra("dongtaiId", "" + dataList.get(position).getId()).putExtra("guizu",dataList.get(position).getMedal()).putExtra("toushi",dataList.get(position).getToushi()).putExtra("isBreaking",dataList.get(position).getIsBeckoning()));
                        }
                    });
                }
            };

            holder.imageRecycler.setAdapter(baseListAdapter);
        }


        //判断是否是自己
        int userId = SharedPreferencesUtils.getInt(context, "userId", 0);
        // The post's author id is compared with the userId stored in SharedPreferences,
        // which defaults to 0 when none is stored.
        int dynamicUserId = dataList.get(position).getUserid();

        // On a match the more button is shown and the chat area hidden; otherwise the reverse, so
        // exactly one of the two is visible.
        if (dynamicUserId == (userId)) {
            holder.rl_moreOnclick.setVisibility(View.VISIBLE);
            holder.chatLayout.setVisibility(View.GONE);

        } else {
            holder.rl_moreOnclick.setVisibility(View.GONE);
            holder.chatLayout.setVisibility(View.VISIBLE);

        }


        holder.rl_moreOnclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Forwards to the listener with the bound position; a null listener throws here.
                listener.onMoreClick(position);
            }
        });


        holder.messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Extras carry the post id as a string, the medal, the head frame and the
                // isBeckoning value under the key isBreaking.
                context.startActivity(new Intent(context, DynamicDetailsActivity.class).putExtra("dongtaiId", "" + dataList.get(position).getId()).putExtra("guizu",dataList.get(position).getMedal()).putExtra("toushi",dataList.get(position).getToushi()).putExtra("isBreaking",dataList.get(position).getIsBeckoning()));
            }
        });

        // A tap anywhere else on the card opens the same details screen as a tap on the text.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                context.startActivity(new Intent(context, DynamicDetailsActivity.class).putExtra("dongtaiId", "" + dataList.get(position).getId()).putExtra("guizu",dataList.get(position).getMedal()).putExtra("toushi",dataList.get(position).getToushi()).putExtra("isBreaking",dataList.get(position).getIsBeckoning()));
            }
        });

        //进入个人详情
        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Uses the same author comparison as the more-button check: a match opens the
                // profile with only the "self" flag, otherwise the author's userid is passed as a
                // string with "other".
                if (dataList.get(position).getUserid() == (userId)) {
                    context.startActivity(new Intent(context, PersonalDetailsActivity.class).putExtra("isSelfOrOther", "self"));
                } else {
                    context.startActivity(new Intent(context, PersonalDetailsActivity.class).putExtra("userid", "" + dataList.get(position).getUserid()).putExtra("isSelfOrOther", "other"));

                }
            }
        });


        //点赞
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The adapter does not change the like count or icon itself; the listener is
                // expected to update dataList and notify.
                listener.onLikeClick(position);
            }
        });
        //分享
        holder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                listener.onShareClick(position);
            }
        });


    }


    // 定义 Item 点击事件的接口
    public OnItemClickListener listener;

    /**
     * Both callbacks receive the adapter position captured when the row was bound, not a position
     * looked up at tap time.
     */
    public interface OnItemClickListener {
        void onLikeClick(int position);

        void onMoreClick(int position);

        void onShareClick(int position);
    }

    @Override
    public final long getItemId(int position) {
        // Item ids equal positions, so an item's id changes whenever items shift in the list.
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only recycled for the same position;
        // onCreateViewHolder ignores the type and inflates one layout for all of them.
        return position;
    }


    /**
     * Looks up every child view once in the constructor so binding only sets values and listeners.
     */
    public final class DynamicViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout likeLayout;
        private LinearLayout commentLayout;
        private LinearLayout shareLayout;
        private LinearLayout threadLayout;
        ImageFilterView headImage;
        TextView nickname;
        TextView messageText;
        RecyclerView imageRecycler;
        final TextView tvChat;
        final RelativeLayout rlHeart;
        final ImageView ivHeartGif;
        final RelativeLayout chatLayout;

        ImageView sex_image;
        TextView creationTime;
        TextView likeNum;
        TextView circleName;
        TextView shareNum;
        ImageView likeIcon;

        LinearLayout llCircle;
        ImageView iv_headFram;
        ImageView iv_GuiZU_image;
        RelativeLayout rl_moreOnclick;
        TextView tv_pinglunNum;


        LinearLayout recommendLayout;
        TextView tvType;
        ImageView recommendIcon;

        /**
         * Every id below must exist in the inflated row layout, since findViewById returns null
         * for a missing id; several field names differ from their ids, for example likeLayout
         * comes from ll_dianZan and tvType from tv_recommend.
         */
        public DynamicViewHolder(View view) {
            super(view);
            iv_headFram = view.findViewById(R.id.iv_headFram);
            iv_GuiZU_image = view.findViewById(R.id.iv_GuiZU_image);
            rl_moreOnclick = view.findViewById(R.id.rl_moreOnclick);
            likeLayout = view.findViewById(R.id.ll_dianZan);
            likeIcon = view.findViewById(R.id.iv_isDianZan);
            shareNum = view.findViewById(R.id.tv_shareNum);
            tv_pinglunNum = view.findViewById(R.id.tv_pinglunNum);
            likeNum = view.findViewById(R.id.tv_dianZan);
            commentLayout = view.findViewById(R.id.ll_pinglun);
            threadLayout = view.findViewById(R.id.linyout_hread);
            headImage = view.findViewById(R.id.image_heard);
            nickname = view.findViewById(R.id.nickname);
            messageText = view.findViewById(R.id.message_item);
            imageRecycler = view.findViewById(R.id.recyc_image_view);
            tvChat= view.findViewById(R.id.tvChat);
            rlHeart= view.findViewById(R.id.rlHeart);
            ivHeartGif= view.findViewById(R.id.ivHeartGif);
            chatLayout= view.findViewById(R.id.rl_chatLL);

            shareLayout = view.findViewById(R.id.ll_shareFX);
            sex_image = view.findViewById(R.id.sex_image);
            creationTime = view.findViewById(R.id.creationtime);

            recommendLayout = view.findViewById(R.id.ll_recommend);
            tvType = view.findViewById(R.id.tv_recommend);
            recommendIcon = view.findViewById(R.id.iv_reommend);
            llCircle = view.findViewById(R.id.ll_circle);
            circleName = view.findViewById(R.id.tv_circle_name);

        }
    }
}
