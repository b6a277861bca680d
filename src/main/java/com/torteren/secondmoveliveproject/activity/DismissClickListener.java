/*
 * Click handler that closes the activity's dialogPopup, holding the audience activity so it can
 * reach that popup field directly.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

/**
 * 关闭弹窗
 */
final class DismissClickListener implements View.OnClickListener {
    final VideoLiveRoomAudienceActivity activity;

    DismissClickListener(VideoLiveRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.dialogPopup.dismiss();
    }
}
