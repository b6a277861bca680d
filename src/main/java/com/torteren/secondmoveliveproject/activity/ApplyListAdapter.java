/*
 * Binds each row of the seat application list. Rows read the activity's applyList directly by
 * position rather than the datas given to the base adapter. Each row shows its 1-based number,
 * avatar, name, ID and sex icon. The accept and reject buttons are shown only to the anchor. Each
 * bind attaches fresh reject and accept listeners that carry the row position and reach back into
 * the activity through the activity field.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseListAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.utils.ImageLoadUtils;

import java.util.List;

// 申请列表适配器
final class ApplyListAdapter extends BaseListAdapter {
    final VoiceRoomMasterActivity activity;

    ApplyListAdapter(VoiceRoomMasterActivity activity, Context context, List datas) {
        super(context, datas);
        // Every bind and both row listeners dereference this field, so it must not be null.
        this.activity = activity;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.recy_wheatapplyfor_item;
    }

    @Override
    public void onBind(BaseViewHolder holder, final int position) {
        // Row numbers are 1-based, so position 0 shows "1".
        holder.getTextView(R.id.tv_itemNum).setText((position + 1) + "");
        LinearLayout isAnchorBt = (LinearLayout) holder.getView(R.id.ll_isAnchorBt);
        // Only the anchor sees the accept and reject buttons. For everyone else they are set to
        // GONE and take up no layout space.
        if (activity.isAnchor) {
            isAnchorBt.setVisibility(View.VISIBLE);
        } else {
            isAnchorBt.setVisibility(View.GONE);
        }
        TextView consent = (TextView) holder.getTextView(R.id.tv_consent);
        SimpleDraweeView imageHead = (SimpleDraweeView) holder.getView(R.id.head_image_mine);
        TextView tvNamePM = (TextView) holder.getTextView(R.id.tv_NamePM);
        ImageView ivSextPM = (ImageView) holder.getImageView(R.id.iv_SexPM);
        TextView ivIDPN = (TextView) holder.getTextView(R.id.tv_IDPM);

        // Appending "" turns a null pic or name into the text "null" instead of throwing.
        ImageLoadUtils.load(activity, activity.applyList.get(position).getPic() + "", imageHead);
        tvNamePM.setText(activity.applyList.get(position).getName() + "");
        ivIDPN.setText("ID:" + activity.applyList.get(position).getTXuserId());
        // A null or empty sex value clears the icon a recycled row may still show. "1" and "2" choose the man
        // and girl icons, and any other value gets the default icon.
        if (activity.applyList.get(position).getSex() != null && !activity.applyList.get(position).getSex().equals("")) {
            if (activity.applyList.get(position).getSex().equals("1")) {
                ivSextPM.setImageResource(R.drawable.man_icon);
            } else if (activity.applyList.get(position).getSex().equals("2")) {
                ivSextPM.setImageResource(R.drawable.girl_icon);
            } else {
                ivSextPM.setImageResource(R.drawable.sex_icon_moren);
            }
        } else {
            ivSextPM.setImageDrawable(null);
        }

        // New listeners are created on each bind, so each one holds the position of the row as it
        // was last bound.
        holder.getTextView(R.id.tv_jujueShang).setOnClickListener(new ApplyRejectClickListener(this, position));
        consent.setOnClickListener(new ApplyInviteClickListener(this, position));
    }

}
