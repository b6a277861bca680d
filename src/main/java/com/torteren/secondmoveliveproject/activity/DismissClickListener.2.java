/*
 * Closes the activity's seat popup when the menu's cancel entry is tapped, with no other effect.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

// 取消菜单
final class DismissClickListener implements View.OnClickListener {
    final VoiceRoomMasterActivity activity;

    DismissClickListener(VoiceRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
    }
}
