/*
 * Groups the views of a notice editor supplied directly by the caller: title and content inputs, a
 * back icon, a save text and an inner RelativeLayout. Nothing is inflated or looked up here, and
 * each field keeps the reference passed in, including null.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout activity_circle_notice. */
public final class CircleNoticeBinding {
    public final LinearLayout root;
    public final EditText etContent;
    public final EditText etTitle;
    public final ImageView ivBack;
    public final RelativeLayout llRoot;
    public final TextView tvSave;
    /**
     * Both inputs are EditText, so swapping etContent and etTitle in a call still compiles; the
     * argument order must match the parameter list.
     */
    public CircleNoticeBinding(LinearLayout root, EditText etContent, EditText etTitle, ImageView ivBack, RelativeLayout llRoot, TextView tvSave) {
        this.root = root;
        this.etContent = etContent;
        this.etTitle = etTitle;
        this.ivBack = ivBack;
        this.llRoot = llRoot;
        this.tvSave = tvSave;
    }
}
