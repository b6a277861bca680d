/*
 * Holds the views of a pay-model dialog, passed in by the caller, under two sets of names. The
 * constructor stores each argument under its id-style name. Seven of them are also stored under a
 * descriptive alias, so both fields refer to the same widget object, and a change made through one
 * shows through the other.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout dialog_circle_dynamic_pay_model. */
public final class CirclePayModelBinding {
    public final LinearLayout rootView;
    public final CheckBox cbImage;
    public final EditText etPrice;
    public final EditText etTotal;
    public final ImageView ivOpenPay;
    public final LinearLayout llImage;
    public final TextView tvCancel;
    public final TextView tvConfirm;
    public final TextView tvTextImage;
    /**
     * The alias fields start here. Each is assigned from a constructor argument rather than looked
     * up, so an alias can never differ from its counterpart. For example, payButton is tvConfirm
     * and countToggle is llImage.
     */
    public final CheckBox imageCheckBox;
    public final EditText priceEdit;
    public final EditText countEdit;
    public final ImageView moneySwitch;
    public final TextView payButton;
    public final TextView freeToggle;
    public final LinearLayout countToggle;
    /**
     * tvCancel and rootView get no alias. Because several parameters share a type (three TextView,
     * two EditText), a swapped argument compiles silently and also corrupts its alias.
     */
    public CirclePayModelBinding(LinearLayout rootView, CheckBox cbImage, EditText etPrice, EditText etTotal, ImageView ivOpenPay, LinearLayout llImage, TextView tvCancel, TextView tvConfirm, TextView tvTextImage) {
        this.rootView = rootView;
        this.cbImage = cbImage;
        this.etPrice = etPrice;
        this.etTotal = etTotal;
        this.ivOpenPay = ivOpenPay;
        this.llImage = llImage;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTextImage = tvTextImage;
        this.imageCheckBox = cbImage;
        this.priceEdit = etPrice;
        this.countEdit = etTotal;
        this.moneySwitch = ivOpenPay;
        this.payButton = tvConfirm;
        this.freeToggle = tvTextImage;
        this.countToggle = llImage;
    }
}
