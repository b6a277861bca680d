/*
 * User-popup action that passes the selected user's id, as a string, to blacklistUser and then
 * dismisses the popup. Because the call comes first, it reads roomUserData before the popup
 * closes.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class VideoMasterBlacklistClickListener
  implements View.OnClickListener
{
  final VideoLiveRoomMasterActivity activity;

  VideoMasterBlacklistClickListener(VideoLiveRoomMasterActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    StringBuilder builder = new StringBuilder();
    builder.append("");
    builder.append(this.activity.roomUserData.getData().getId());
    VideoLiveRoomMasterActivity.blacklistUser(this.activity, builder.toString());
    this.activity.userPopup.dismiss();
  }
}
