/*
 * Gift button in the user popup. It creates a single IM1V1GiftFragment kept on the activity,
 * points it at the selected user and shows it.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.fragment.IM1V1GiftFragment;

final class VideoMasterGiftClickListener
  implements View.OnClickListener
{
  final VideoLiveRoomMasterActivity activity;

  VideoMasterGiftClickListener(VideoLiveRoomMasterActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    // The fragment is created once and reused, so setUserid runs on every click to retarget it at
    // whichever user the popup now shows.
    if (this.activity.giftFragment == null) {
      this.activity.giftFragment = new IM1V1GiftFragment();
    }
    IM1V1GiftFragment fragment = this.activity.giftFragment;
    StringBuilder builder = new StringBuilder();
    builder.append("");
    builder.append(this.activity.roomUserData.getData().getId());
    String userId = builder.toString();
    StringBuilder txBuilder = new StringBuilder();
    txBuilder.append("");
    txBuilder.append(this.activity.roomUserData.getData().getTengxuncode());
    // The user id and tengxuncode are passed as strings, and the third argument is always "master"
    // from this screen.
    fragment.setUserid(userId, txBuilder.toString(), "master");
    fragment.show(this.activity.getSupportFragmentManager());
  }
}
