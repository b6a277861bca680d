/*
 * Holds the cancel and value text views of the set-more dialog as passed in by the caller.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout dialog_circle_set_more. */
public final class SetMoreBinding {
    public final LinearLayout rootView;
    public final TextView tvCancel;
    public final TextView tvVal1;
    public final TextView tvContent;
    public SetMoreBinding(LinearLayout rootView, TextView tvCancel, TextView tvVal1) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvVal1 = tvVal1;
        // tvContent and tvVal1 refer to the same TextView, so text set through either is the same
        // text.
        this.tvContent = tvVal1;
    }
}
