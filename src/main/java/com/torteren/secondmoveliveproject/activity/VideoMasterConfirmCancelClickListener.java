/*
 * Click handler that only dismisses the activity's confirmPopup and leaves all room state
 * untouched.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class VideoMasterConfirmCancelClickListener
  implements View.OnClickListener
{
  final VideoLiveRoomMasterActivity activity;

  VideoMasterConfirmCancelClickListener(VideoLiveRoomMasterActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.confirmPopup.dismiss();
  }
}
