/*
 * Finds a back image, name, title and content texts, two lists, a comment box and a send label by
 * id once, keeping them in final fields; inflate is the only way to build it.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout activity_circle_dynamic_detail. */
public final class ActivityCircleDynamicDetailBinding {
    public final LinearLayout root;
    public final ImageView ivBack;
    public final TextView tvName;
    public final TextView tvTitle;
    public final TextView tvContent;
    public final RecyclerView rvImages;
    public final RecyclerView rvComments;
    public final EditText etComment;
    public final TextView tvSend;
    private ActivityCircleDynamicDetailBinding(View root) {
        // The layout's top view must be a LinearLayout, or this cast throws ClassCastException
        // before any lookup runs.
        this.root = (LinearLayout) root;
        this.ivBack = root.findViewById(R.id.iv_back);
        this.tvName = root.findViewById(R.id.tv_name);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvContent = root.findViewById(R.id.tv_content);
        this.rvImages = root.findViewById(R.id.rv_images);
        // rvImages and rvComments are separate lists, each needing its own layout manager and
        // adapter from the caller.
        this.rvComments = root.findViewById(R.id.rv_comments);
        this.etComment = root.findViewById(R.id.et_comment);
        this.tvSend = root.findViewById(R.id.tv_send);
    }
    public static ActivityCircleDynamicDetailBinding inflate(LayoutInflater inflater) {
        // Passing a null parent drops the root's layout attributes; the caller must attach root
        // itself.
        return new ActivityCircleDynamicDetailBinding(inflater.inflate(R.layout.activity_circle_dynamic_detail, null, false));
    }
}
