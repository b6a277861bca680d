/*
 * Menu action that opens ReportActivity to report the whole room. It sets identity VideoMaster,
 * leixing room and the activity's userRoomId as JubaoID.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;

final class VideoMasterReportRoomClickListener
  implements View.OnClickListener
{
  final VideoLiveRoomMasterActivity activity;

  VideoMasterReportRoomClickListener(VideoLiveRoomMasterActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent(this.activity, ReportActivity.class);
    intent = intent.putExtra("identity", "VideoMaster").putExtra("leixing", "room");
    // Appending to "" turns userRoomId into a String for the JubaoID extra.
    StringBuilder builder = new StringBuilder();
    builder.append("");
    builder.append(this.activity.userRoomId);
    this.activity.startActivity(intent.putExtra("JubaoID", builder.toString()));
    // The menu is dismissed only after startActivity has been called.
    this.activity.menuPopup.dismiss();
  }
}
