/*
 * Finds the chat screen's views once and keeps them in final fields. inflate builds the layout and
 * passes it to bind, which only runs the constructor, so bind can also wrap a view inflated
 * elsewhere. Each field comes from findViewById on the root, so an id absent from the layout
 * leaves that field null.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;

/** The chat screen (layout activity_chat). */
public final class ActivityChatBinding {
    private final View rootView;
    public final LinearLayout llRoot;
    public final TextView tvChatName;
    public final TextView tvGroupSetting;
    public final RecyclerView rvMessages;
    public final EditText etMessage;
    public final TextView tvEmoji;
    public final TextView tvRedPack;
    public final TextView tvSend;

    private ActivityChatBinding(View root) {
        rootView = root;
        llRoot = root.findViewById(R.id.ll_root);
        tvChatName = root.findViewById(R.id.tv_chat_name);
        tvGroupSetting = root.findViewById(R.id.tv_group_setting);
        rvMessages = root.findViewById(R.id.rv_messages);
        etMessage = root.findViewById(R.id.et_message);
        tvEmoji = root.findViewById(R.id.tv_emoji);
        tvRedPack = root.findViewById(R.id.tv_red_pack);
        tvSend = root.findViewById(R.id.tv_send);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityChatBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout attributes are dropped and nothing is attached, so
        // the caller must add getRoot to a window or parent itself.
        return bind(inflater.inflate(R.layout.activity_chat, null, false));
    }

    public static ActivityChatBinding bind(View view) {
        return new ActivityChatBinding(view);
    }
}
