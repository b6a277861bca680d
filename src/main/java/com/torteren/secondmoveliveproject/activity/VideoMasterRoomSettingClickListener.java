/*
 * Menu action that opens RoomSettingActivity as identity VideoMaster, passes userRoomId as a
 * string extra of the same name, then dismisses the menu popup.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.videolive.RoomSettingActivity;

final class VideoMasterRoomSettingClickListener
  implements View.OnClickListener
{
  final VideoLiveRoomMasterActivity activity;

  VideoMasterRoomSettingClickListener(VideoLiveRoomMasterActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent(this.activity, RoomSettingActivity.class);
    intent = intent.putExtra("identity", "VideoMaster");
    // The room report action sends this same userRoomId as JubaoID, so both screens receive one
    // identifier.
    StringBuilder builder = new StringBuilder();
    builder.append("");
    builder.append(this.activity.userRoomId);
    this.activity.startActivity(intent.putExtra("userRoomId", builder.toString()));
    this.activity.menuPopup.dismiss();
  }
}
