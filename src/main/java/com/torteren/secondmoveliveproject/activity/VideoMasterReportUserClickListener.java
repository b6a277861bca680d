/*
 * User-popup action that opens ReportActivity to report the selected user. It sets identity
 * VideoMaster and leixing user, with the roomUserData id as JubaoID. It differs from the room
 * report only in leixing and where the id comes from, and it dismisses the user popup afterwards.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;

final class VideoMasterReportUserClickListener
  implements View.OnClickListener
{
  final VideoLiveRoomMasterActivity activity;

  VideoMasterReportUserClickListener(VideoLiveRoomMasterActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent(this.activity, ReportActivity.class);
    intent = intent.putExtra("identity", "VideoMaster").putExtra("leixing", "user");
    StringBuilder builder = new StringBuilder();
    builder.append("");
    builder.append(this.activity.roomUserData.getData().getId());
    this.activity.startActivity(intent.putExtra("JubaoID", builder.toString()));
    this.activity.userPopup.dismiss();
  }
}
