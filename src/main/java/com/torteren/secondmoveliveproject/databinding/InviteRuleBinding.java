/*
 * Holds the root layout and two text views of an invite-rule dialog, all handed in ready-made
 * through the constructor; nothing here looks up or inflates a view.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/** View binding of layout dialog_invite_rule, built by its callers (InviteRuleDialog). */
public final class InviteRuleBinding {
    public final LinearLayout root;
    public final TextView tvContent;
    public final TextView tvOk;

    public InviteRuleBinding(LinearLayout root, TextView tvContent, TextView tvOk, TextView tvTitle) {
        this.root = root;
        this.tvContent = tvContent;
        this.tvOk = tvOk;
    }
}
