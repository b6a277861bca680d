/*
 * Menu action that dismisses the menu popup and then calls exitRoom, so the popup is closed before
 * the room is left.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class VideoMasterEndLiveClickListener
  implements View.OnClickListener
{
  final VideoLiveRoomMasterActivity activity;

  VideoMasterEndLiveClickListener(VideoLiveRoomMasterActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.menuPopup.dismiss();
    this.activity.exitRoom();
  }
}
