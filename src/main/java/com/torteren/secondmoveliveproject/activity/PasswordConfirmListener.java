/*
 * Confirms the room password typed into the popup: empty input is rejected locally, and otherwise
 * activity.checkPassword runs one of two callbacks.
 */
package com.torteren.secondmoveliveproject.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

/**
 * 房间密码确认
 */
final class PasswordConfirmListener implements View.OnClickListener {
    final VideoLiveRoomAudienceActivity activity;
    final EditText passwordInput;

    PasswordConfirmListener(VideoLiveRoomAudienceActivity activity, EditText passwordInput) {
        this.activity = activity;
        this.passwordInput = passwordInput;
    }

    @Override
    public final void onClick(View v) {
        if (TextUtils.isEmpty(passwordInput.getText().toString())) {
            ToastUtils.showToast("请输入密码");
        } else {
            // The success path sets isClose and enters the room before dismissing the popup;
            // PopupDismissListener finishes the activity only while isClose is false.
            activity.checkPassword(passwordInput.getText().toString(), () -> {
                activity.isClose = true;
                activity.enterRoom();
                activity.passwordPopup.dismiss();
            }, () -> {
                // On a wrong password the input is cleared and a red hint says so, ready for the
                // next attempt.
                ToastUtils.showToast("密码错误");
                passwordInput.setText("");
                passwordInput.setHint("密码错误");
                passwordInput.setHintTextColor(activity.getResources().getColor(R.color.red));
            });
        }
    }
}
