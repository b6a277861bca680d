/*
 * Dismiss listener that resets the activity window's alpha to 1.0 once the popup closes.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class VideoMasterPopupDismissListener
  implements PopupWindow.OnDismissListener
{
  final VideoLiveRoomMasterActivity activity;

  VideoMasterPopupDismissListener(VideoLiveRoomMasterActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onDismiss()
  {
    // Restore the window brightness dimmed while the popup was shown
    WindowManager.LayoutParams params = this.activity.getWindow().getAttributes();
    params.alpha = 1.0F;
    // The changed attributes take effect only when passed back through setAttributes; editing the
    // returned object alone leaves the window as it was.
    this.activity.getWindow().setAttributes(params);
  }
}
