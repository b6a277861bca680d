/*
 * Holds the views of a reply dialog as given by the caller: a text input, two ImageFilterView
 * images from ConstraintLayout's utils, and texts for cancel, content, name, ok and total. No
 * lookup happens here, so the caller must pass views from one inflated tree.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

/** The destiny-pool reply dialog (layout dialog_destiny_pool_catch_reply); its views are looked up by the dialog. */
public final class DestinyPoolReplyBinding {
    public final LinearLayout rootView;
    public final EditText etContent;
    public final ImageFilterView ivAvatar;
    public final ImageFilterView ivImage;
    public final TextView tvCancel;
    public final TextView tvContent;
    public final TextView tvName;
    public final TextView tvOk;
    public final TextView tvTotal;

    /**
     * Arguments are stored by parameter position. Five of them are TextView, so a swapped pair
     * such as tvCancel and tvOk compiles without error and silently rewires the buttons.
     */
    public DestinyPoolReplyBinding(LinearLayout rootView, EditText etContent, ImageFilterView ivAvatar, ImageView ivGender,
                                   ImageFilterView ivImage, TextView tvCancel, TextView tvContent, TextView tvName, TextView tvOk,
                                   TextView tvReplyTip, TextView tvTotal, View vContentLayer, View vLayer) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.ivAvatar = ivAvatar;
        this.ivImage = ivImage;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.tvOk = tvOk;
        this.tvTotal = tvTotal;
    }
}
