package com.torteren.secondmoveliveproject.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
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
            activity.post(BaseNetWorkAllApi.LIVE_ROOM_DETAIL).params("roompass", passwordInput.getText().toString()).execute(new SimpleCallBack<String>() {
                @Override
                public void onSuccess(String body) {
                    VoiceRoomDataBean room = new Gson().fromJson(body, VoiceRoomDataBean.class);
                    if (room.getCode() != 0) {
                        ToastUtils.showToast(room.getMsg());
                    } else if (room.getData().getPassstate() == 0) {
                        activity.isClose = true;
                        activity.enterRoom();
                        activity.passwordPopup.dismiss();
                    } else {
                        ToastUtils.showToast("密码错误");
                        passwordInput.setText("");
                        passwordInput.setHint("密码错误");
                        passwordInput.setHintTextColor(activity.getResources().getColor(R.color.red));
                    }
                }

                @Override
                public void onError(ApiException e) {
                    ToastUtils.showToast(e.getMessage());
                }
            });
        }
    }
}
