/*
 * Finds the views of a form layout once, in the constructor: two text inputs, pick and pay labels,
 * a switch image, a list and a save label. inflate, building with no parent, is the only way to
 * create it.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout activity_circle_form. */
public final class ActivityCircleFormBinding {
    public final LinearLayout root;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final EditText etName;
    public final EditText etContent;
    public final TextView tvPick;
    public final TextView tvPay;
    public final ImageView ivSwitch;
    public final RecyclerView rv;
    public final TextView tvSave;
    private ActivityCircleFormBinding(View root) {
        // The cast requires a LinearLayout at the layout's top; otherwise construction fails with
        // ClassCastException.
        this.root = (LinearLayout) root;
        this.ivBack = root.findViewById(R.id.iv_back);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.etName = root.findViewById(R.id.et_name);
        this.etContent = root.findViewById(R.id.et_content);
        this.tvPick = root.findViewById(R.id.tv_pick);
        this.tvPay = root.findViewById(R.id.tv_pay);
        // An ImageView holds no checked state, so any on or off state shown by ivSwitch has to be
        // kept outside this binding.
        this.ivSwitch = root.findViewById(R.id.iv_switch);
        this.rv = root.findViewById(R.id.rv);
        this.tvSave = root.findViewById(R.id.tv_save);
    }
    public static ActivityCircleFormBinding inflate(LayoutInflater inflater) {
        return new ActivityCircleFormBinding(inflater.inflate(R.layout.activity_circle_form, null, false));
    }
}
