/*
 * Looks up the send-red-packet screen's views once: inflate() builds layout red_pack with no
 * parent and passes it to bind(), whose constructor keeps the root and finds each row, title,
 * back, release and input field by id. getRoot() returns the inflated top view.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

/** The send-red-packet screen (layout red_pack). */
public final class RedPackBinding {
    /**
     * Typed as plain View and never cast, so any root type works; llRoot is looked up separately
     * by id.
     */
    private final View rootView;
    public final LinearLayout llRoot;
    public final LinearLayout llRpReceiver;
    public final LinearLayout llRpType;
    public final TextView tvTitle;
    public final TextView tvRpReceiver;
    public final ImageView ivBack;
    public final TextView tvRelease;
    public final EditText etContent;
    public final EditText etRpDiamond;
    public final EditText etRpCount;

    /**
     * Each lookup runs once here; an id absent from the layout leaves its field null rather than
     * failing.
     */
    private RedPackBinding(View root) {
        rootView = root;
        llRoot = root.findViewById(R.id.ll_root);
        llRpReceiver = root.findViewById(R.id.ll_rp_receiver);
        llRpType = root.findViewById(R.id.ll_rp_type);
        tvTitle = root.findViewById(R.id.tv_title);
        tvRpReceiver = root.findViewById(R.id.tv_rp_receiver);
        ivBack = root.findViewById(R.id.iv_back);
        tvRelease = root.findViewById(R.id.tv_release);
        etContent = root.findViewById(R.id.et_content);
        etRpDiamond = root.findViewById(R.id.et_rp_diamond);
        etRpCount = root.findViewById(R.id.et_rp_count);
    }

    public View getRoot() {
        return rootView;
    }

    public static RedPackBinding inflate(LayoutInflater inflater) {
        // With a null parent, LayoutInflater ignores the root element's layout_ attributes from
        // the XML.
        return bind(inflater.inflate(R.layout.red_pack, null, false));
    }

    public static RedPackBinding bind(View view) {
        return new RedPackBinding(view);
    }
}
