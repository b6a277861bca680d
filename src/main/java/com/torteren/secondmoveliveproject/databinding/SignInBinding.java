/*
 * Holds the sign-in dialog's root and its confirm text view as the caller passes them; the
 * constructor only stores both.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout dialog_circle_sign_in. */
public final class SignInBinding {
    public final LinearLayout rootView;
    public final TextView tvConfirm;
    public SignInBinding(LinearLayout rootView, TextView tvConfirm) {
        this.rootView = rootView;
        this.tvConfirm = tvConfirm;
    }
}
