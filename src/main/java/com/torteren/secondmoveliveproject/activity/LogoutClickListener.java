/*
 * More-menu click handler that runs three steps in a fixed order: dismiss the menu, call the
 * activity's logoutUser, and finally clear the session through ActivityHelper using the activity.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.helper.ActivityHelper;

final class LogoutClickListener implements View.OnClickListener {
    final VoiceRoomNewAudienceActivity activity;

    LogoutClickListener(VoiceRoomNewAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.moreDialog.dismiss();
        activity.logoutUser();
        ActivityHelper.clearSession(activity);
    }
}
