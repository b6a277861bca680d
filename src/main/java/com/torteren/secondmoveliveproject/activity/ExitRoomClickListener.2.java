/*
 * More-menu click handler that dismisses the menu first and only then calls the activity's
 * exitRoom, so the dialog is gone before the room is left.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class ExitRoomClickListener implements View.OnClickListener {
    final VoiceRoomNewAudienceActivity activity;

    ExitRoomClickListener(VoiceRoomNewAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.moreDialog.dismiss();
        activity.exitRoom();
    }
}
