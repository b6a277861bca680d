package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.torteren.secondmoveliveproject.R;

/** The chat screen (layout activity_chat). */
public final class ActivityChatBinding {
    private final View rootView;
    public final android.widget.LinearLayout llRoot;
    public final android.widget.TextView tvChatName;
    public final android.widget.TextView tvGroupSetting;
    public final androidx.recyclerview.widget.RecyclerView rvMessages;
    public final android.widget.EditText etMessage;
    public final android.widget.TextView tvEmoji;
    public final android.widget.TextView tvRedPack;
    public final android.widget.TextView tvSend;

    private ActivityChatBinding(View rootView, android.widget.LinearLayout llRoot, android.widget.TextView tvChatName, android.widget.TextView tvGroupSetting, androidx.recyclerview.widget.RecyclerView rvMessages, android.widget.EditText etMessage, android.widget.TextView tvEmoji, android.widget.TextView tvRedPack, android.widget.TextView tvSend) {
        this.rootView = rootView;
        this.llRoot = llRoot;
        this.tvChatName = tvChatName;
        this.tvGroupSetting = tvGroupSetting;
        this.rvMessages = rvMessages;
        this.etMessage = etMessage;
        this.tvEmoji = tvEmoji;
        this.tvRedPack = tvRedPack;
        this.tvSend = tvSend;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityChatBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_chat, null, false));
    }

    public static ActivityChatBinding bind(View view) {
        View root = (View) view;
        return new ActivityChatBinding(root,
                (android.widget.LinearLayout) root.findViewById(R.id.ll_root),
                (android.widget.TextView) root.findViewById(R.id.tv_chat_name),
                (android.widget.TextView) root.findViewById(R.id.tv_group_setting),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.rv_messages),
                (android.widget.EditText) root.findViewById(R.id.et_message),
                (android.widget.TextView) root.findViewById(R.id.tv_emoji),
                (android.widget.TextView) root.findViewById(R.id.tv_red_pack),
                (android.widget.TextView) root.findViewById(R.id.tv_send));
    }
}
