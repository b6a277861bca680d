/*
 * User-popup action that closes the popup and opens a private chat through ChatActivity.startChat.
 * It passes the selected user's tengxuncode as the chat id along with the user's nick.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;

final class VideoMasterChatClickListener
  implements View.OnClickListener
{
  final VideoLiveRoomMasterActivity activity;

  VideoMasterChatClickListener(VideoLiveRoomMasterActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    // The popup is closed before the chat screen is started.
    this.activity.userPopup.dismiss();
    StringBuilder builder = new StringBuilder();
    builder.append("");
    builder.append(this.activity.roomUserData.getData().getTengxuncode());
    ChatActivity.startChat(this.activity, builder.toString(), this.activity.roomUserData.getData().getNick());
  }
}
