/*
 * Inflates dialog_circle_invite and keeps a circle image, title and content texts, and a share
 * text. The private constructor runs only from inflate, which passes in a detached tree.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout dialog_circle_invite. */
public final class DialogCircleInviteBinding {
    public final LinearLayout root;
    public final ImageView imgCircle;
    public final TextView tvTitle;
    public final TextView tvContent;
    public final TextView tvShare;
    private DialogCircleInviteBinding(View root) {
        this.root = (LinearLayout) root;
        this.imgCircle = root.findViewById(R.id.img_circle);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvContent = root.findViewById(R.id.tv_content);
        this.tvShare = root.findViewById(R.id.tv_share);
    }
    /**
     * With no parent given, the root's layout_ width and height attributes are ignored until the
     * dialog places the view.
     */
    public static DialogCircleInviteBinding inflate(LayoutInflater inflater) {
        return new DialogCircleInviteBinding(inflater.inflate(R.layout.dialog_circle_invite, null, false));
    }
}
