/*
 * Holds the sign-in success dialog's root, confirm text view and the text view for the diamond
 * count, exactly as the caller passes them to the constructor.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout dialog_circle_sign_in_success. */
public final class SignInSuccessBinding {
    public final LinearLayout rootView;
    public final TextView tvConfirm;
    public final TextView tvDiamondNumber;
    public SignInSuccessBinding(LinearLayout rootView, TextView tvConfirm, TextView tvDiamondNumber) {
        this.rootView = rootView;
        this.tvConfirm = tvConfirm;
        this.tvDiamondNumber = tvDiamondNumber;
    }
}
