/*
 * Menu action that dismisses the menu popup, asks the activity to minimize the room, then passes
 * the activity to ActivityHelper.minimize, in that order.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.helper.ActivityHelper;

final class VideoMasterMinimizeClickListener
  implements View.OnClickListener
{
  final VideoLiveRoomMasterActivity activity;

  VideoMasterMinimizeClickListener(VideoLiveRoomMasterActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.menuPopup.dismiss();
    this.activity.minimizeRoom();
    ActivityHelper.minimize(this.activity);
  }
}
