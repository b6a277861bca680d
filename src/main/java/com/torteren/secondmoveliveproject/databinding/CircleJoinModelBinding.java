/*
 * Inflates circle_join_model and keeps its back icon, save text, free and pay texts, a pay row and
 * a price input. Building goes only through inflate, because the constructor is private. The
 * constructor resolves every field by id in a single pass over the new tree.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout circle_join_model. */
public final class CircleJoinModelBinding {
    public final LinearLayout root;
    public final LinearLayout llRoot;
    public final ImageView ivBack;
    public final TextView tvSave;
    public final TextView tvFree;
    public final TextView tvPay;
    public final LinearLayout llPay;
    public final EditText etPrice;
    /**
     * Casting the root throws ClassCastException if the layout's top element is not a
     * LinearLayout. An id absent from the layout leaves its field null, because findViewById
     * returns null when nothing matches.
     */
    private CircleJoinModelBinding(View root) {
        this.root = (LinearLayout) root;
        this.llRoot = root.findViewById(R.id.ll_root);
        this.ivBack = root.findViewById(R.id.iv_back);
        this.tvSave = root.findViewById(R.id.tv_save);
        this.tvFree = root.findViewById(R.id.tv_free);
        this.tvPay = root.findViewById(R.id.tv_pay);
        this.llPay = root.findViewById(R.id.ll_pay);
        this.etPrice = root.findViewById(R.id.et_price);
    }
    public static CircleJoinModelBinding inflate(LayoutInflater inflater) {
        return new CircleJoinModelBinding(inflater.inflate(R.layout.circle_join_model, null, false));
    }
}
