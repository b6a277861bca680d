/*
 * User-popup action that closes the popup and opens PersonalDetailsActivity for the selected user,
 * in either self or other mode.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

final class VideoMasterProfileClickListener
  implements View.OnClickListener
{
  final VideoLiveRoomMasterActivity activity;

  VideoMasterProfileClickListener(VideoLiveRoomMasterActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.userPopup.dismiss();
    // If the popup user is the current user, self mode opens with no userid extra. Otherwise the
    // id goes in as a string with isSelfOrOther set to other.
    if (this.activity.roomUserData.getData().getId() == this.activity.userDataBean.userId)
    {
      this.activity.startActivity(new Intent(this.activity, PersonalDetailsActivity.class).putExtra("isSelfOrOther", "self"));
      return;
    }
    Intent intent = new Intent(this.activity, PersonalDetailsActivity.class);
    StringBuilder builder = new StringBuilder();
    builder.append("");
    builder.append(this.activity.roomUserData.getData().getId());
    this.activity.startActivity(intent.putExtra("userid", builder.toString()).putExtra("isSelfOrOther", "other"));
  }
}
