/*
 * Holds the root and the code, left and right areas of an invite-share dialog as views handed in
 * by the caller; no view is looked up or inflated here.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** View binding of layout dialog_invite_share, built by its callers (InviteShareDialog). */
public final class InviteShareBinding {
    public final LinearLayout root;
    public final LinearLayout llCode;
    public final RelativeLayout rlLeft;
    public final RelativeLayout rlRight;
    public final View vLeft;
    public final View vRight;

    /**
     * Each field keeps exactly the reference passed in, with no null check, so a field is null
     * when its caller passed null.
     */
    public InviteShareBinding(LinearLayout root, LinearLayout llCode, RelativeLayout rlLeft, RelativeLayout rlRight, TextView tvTitle, View vLeft, View vRight) {
        this.root = root;
        this.llCode = llCode;
        this.rlLeft = rlLeft;
        this.rlRight = rlRight;
        this.vLeft = vLeft;
        this.vRight = vRight;
    }
}
