/*
 * Holds an export-record dialog's views supplied by the caller: a close icon, start and end time
 * rows, their texts and a confirm text, under a ConstraintLayout root. No lookup happens here.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout dialog_invite_export_record, built by its callers (InviteExportDialog). */
public final class InviteExportRecordBinding {
    public final ConstraintLayout root;
    public final ImageView ivClose;
    public final LinearLayout llEndTime;
    public final LinearLayout llStartTime;
    public final TextView tvConfirm;
    public final TextView tvEndTime;
    public final TextView tvStartTime;

    /**
     * Fields are set by parameter position. Four parameters are TextView, so a swapped tvStartTime
     * and tvEndTime compiles and silently reverses the time fields.
     */
    public InviteExportRecordBinding(ConstraintLayout root, ImageView ivClose, LinearLayout llEndTime, LinearLayout llStartTime, TextView tvConfirm, TextView tvEndTime, TextView tvStartTime, TextView tvTitle) {
        this.root = root;
        this.ivClose = ivClose;
        this.llEndTime = llEndTime;
        this.llStartTime = llStartTime;
        this.tvConfirm = tvConfirm;
        this.tvEndTime = tvEndTime;
        this.tvStartTime = tvStartTime;
    }
}
