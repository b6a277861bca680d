/*
 * Follow toggle in the user popup. It reads guanzhuState from roomUserData and calls updateFollowState
 * with the user's id and the opposite state code.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class VideoMasterFollowClickListener
  implements View.OnClickListener
{
  final VideoLiveRoomMasterActivity activity;

  VideoMasterFollowClickListener(VideoLiveRoomMasterActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    // State 1 sends "2" and state 2 sends "1", while any other value does nothing; for example, id
    // 57 in state 1 calls updateFollowState(activity, "57", "2").
    if (this.activity.roomUserData.getData().getGuanzhuState() == 1)
    {
      StringBuilder builder = new StringBuilder();
      builder.append("");
      builder.append(this.activity.roomUserData.getData().getId());
      VideoLiveRoomMasterActivity.updateFollowState(this.activity, builder.toString(), "2");
      return;
    }
    if (this.activity.roomUserData.getData().getGuanzhuState() == 2)
    {
      StringBuilder builder = new StringBuilder();
      builder.append("");
      builder.append(this.activity.roomUserData.getData().getId());
      VideoLiveRoomMasterActivity.updateFollowState(this.activity, builder.toString(), "1");
    }
  }
}
