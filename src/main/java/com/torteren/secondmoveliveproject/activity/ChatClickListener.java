/*
 * Closes the user menu, then starts a private chat with the user in activity.userInfo. The chat is
 * addressed by that user's tengxuncode and labelled with their nickname and the master identity.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;

// 私聊
final class ChatClickListener implements View.OnClickListener {
    final VoiceRoomMasterActivity activity;

    ChatClickListener(VoiceRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.menuPopupWindow.dismiss();
        ChatActivity.startChat(activity, activity.userInfo.getData().getTengxuncode() + "", activity.userInfo.getData().getNick(), "master");
    }
}
