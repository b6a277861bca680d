/*
 * Builds one Dialog, a ProgressBar over a message TextView, on the first show and reuses it; later
 * calls only set the message and show the dialog if it is hidden.
 */
package com.torteren.secondmoveliveproject.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The busy indicator behind showLoading/hideLoading. */
final class LoadingDialog {
    private final Context context;
    private Dialog dialog;

    LoadingDialog(Context context) {
        this.context = context;
    }

    void show(String message) {
        if (dialog == null) {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            root.setPadding(48, 48, 48, 48);
            root.addView(new ProgressBar(context));
            TextView text = new TextView(context);
            // The tag is how show() finds this TextView again on later calls.
            text.setTag("loading_text");
            root.addView(text);
            dialog = new Dialog(context);
            dialog.setContentView(root);
            // The back key can dismiss the dialog; the next show() simply shows it again.
            dialog.setCancelable(true);
        }
        TextView text = dialog.getWindow().getDecorView().findViewWithTag("loading_text");
        text.setText(message);
        if (!dialog.isShowing()) dialog.show();
    }

    void hide() {
        // Does nothing if the dialog was never built or is not showing.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
