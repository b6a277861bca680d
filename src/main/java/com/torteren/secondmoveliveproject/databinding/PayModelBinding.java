/*
 * Holds the views of the pay-model dialog: the root, three option rows for forever, month and
 * year, and cancel and title text views, all passed in by the caller.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout dialog_circle_pay_model. */
public final class PayModelBinding {
    public final LinearLayout rootView;
    public final LinearLayout foreverLayout;
    public final LinearLayout monthLayout;
    public final LinearLayout yearLayout;
    public final TextView tvCancel;
    public final TextView tvTitle;
    /**
     * Arguments are stored by position without checks; the three row layouts share a type, so
     * mixing their order still compiles.
     */
    public PayModelBinding(LinearLayout rootView, LinearLayout foreverLayout, LinearLayout monthLayout, LinearLayout yearLayout, TextView tvCancel, TextView tvTitle) {
        this.rootView = rootView;
        this.foreverLayout = foreverLayout;
        this.monthLayout = monthLayout;
        this.yearLayout = yearLayout;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
    }
}
