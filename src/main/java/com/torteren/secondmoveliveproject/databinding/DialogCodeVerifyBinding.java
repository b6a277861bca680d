/*
 * Inflates dialog_code_verify and keeps a code input, a send text and a confirm text. inflate
 * builds the tree and the private constructor looks each view up once.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout dialog_code_verify. */
public final class DialogCodeVerifyBinding {
    public final LinearLayout root;
    public final EditText etCode;
    public final TextView tvSend;
    public final TextView tvConfirm;
    /**
     * The cast requires a LinearLayout at the top of the layout. Any of the three ids missing from
     * the layout leaves that field null.
     */
    private DialogCodeVerifyBinding(View root) {
        this.root = (LinearLayout) root;
        this.etCode = root.findViewById(R.id.et_code);
        this.tvSend = root.findViewById(R.id.tv_send);
        this.tvConfirm = root.findViewById(R.id.tv_confirm);
    }
    public static DialogCodeVerifyBinding inflate(LayoutInflater inflater) {
        return new DialogCodeVerifyBinding(inflater.inflate(R.layout.dialog_code_verify, null, false));
    }
}
