/*
 * Looks up the red packet detail screen's views once: inflate() builds layout red_pack_detail
 * without a parent and hands it to bind(), whose constructor keeps the root and finds the back
 * button, rvUser list, avatar and three text views by id.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;

/** The red packet detail screen (layout red_pack_detail). */
public final class RedPackDetailBinding {
    private final View rootView;
    public final LinearLayout llRoot;
    public final ImageView ivBack;
    public final RecyclerView rvUser;
    public final ImageView ivAvatar;
    public final TextView tvTitle;
    public final TextView tvDesc;
    public final TextView tvTotal;

    /**
     * Each lookup runs once here; a missing id leaves its field null rather than failing.
     */
    private RedPackDetailBinding(View root) {
        rootView = root;
        llRoot = root.findViewById(R.id.ll_root);
        ivBack = root.findViewById(R.id.iv_back);
        rvUser = root.findViewById(R.id.rv_user);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        tvTitle = root.findViewById(R.id.tv_title);
        tvDesc = root.findViewById(R.id.tv_desc);
        tvTotal = root.findViewById(R.id.tv_total);
    }

    public View getRoot() {
        return rootView;
    }

    public static RedPackDetailBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root element's layout_ attributes are ignored.
        return bind(inflater.inflate(R.layout.red_pack_detail, null, false));
    }

    public static RedPackDetailBinding bind(View view) {
        return new RedPackDetailBinding(view);
    }
}
