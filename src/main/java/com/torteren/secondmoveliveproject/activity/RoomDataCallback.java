/*
 * Applies the room-details reply to the activity. The JSON is mapped into roomDataBean, and the
 * background, cover image, name, room code and online count are put on screen. The room's flags
 * are then checked in a fixed order: a blacklisted user is sent out, a password room asks for the
 * password, and otherwise the room is entered. A network error always finishes the
 * activity.
 */
package com.torteren.secondmoveliveproject.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.torteren.secondmoveliveproject.helper.ActivityHelper;
import com.torteren.secondmoveliveproject.utils.ImageLoadUtils;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

final class RoomDataCallback extends SimpleCallBack {
    final VoiceRoomNewAudienceActivity activity;

    RoomDataCallback(VoiceRoomNewAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        String result = (String) o;
        activity.hideLoading();
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code == 0) {
                Gson gson = new Gson();
                activity.roomDataBean = gson.fromJson(result, VoiceRoomDataBean.class);
                ImageLoadUtils.loadBackground(activity, activity.roomDataBean.getData().getRoombeiimg() + "", activity.iv_roonBeijing);
                ImageLoadUtils.loadImage(activity, activity.roomDataBean.getData().getPic() + "", activity.room_heard_imageview);
                activity.tv_room_Name.setText(activity.roomDataBean.getData().getRoomname() + "");
                activity.tv_RoomID.setText("ID：" + activity.roomDataBean.getData().getRoomcode());
                activity.tv_RoomPeopleNum.setText(activity.roomDataBean.getData().getOnlinenum() + "");

                // The blacklist check comes before the password check, so a blacklisted user never
                // sees the password prompt. islahei 1 clears the session through ActivityHelper
                // and finishes.
                if (activity.roomDataBean.getData().getIslahei() == 1) {
                    ToastUtils.showShort("你已被房主加入黑名单！");
                    ActivityHelper.clearSession(activity);
                    activity.finish();
                    return;
                }

                // passstate 1 returns before enterRoom, so a password room is not entered from this
                // callback.
                if (activity.roomDataBean.getData().getPassstate() == 1) {
                    activity.showInputPasswordDialog();
                    return;
                }

                // isFinishing keeps an activity that is already closing from entering the room.
                if (!activity.isFinishing()) {
                    activity.enterRoom();
                }
            } else {
                // Code 1002 finishes the activity but still falls through to show the reply's msg.
                // Other non-zero codes show msg and keep the activity open.
                if (code == 1002) {
                    activity.finish();
                }
                ToastUtils.showShort(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(ApiException apiException) {
        activity.hideLoading();
        new StringBuilder().append(apiException.getMessage()).append("==");
        // Unlike a non-zero reply code, a network failure always closes the activity after this
        // message.
        ToastUtils.showShort("加入房间失败");
        activity.finish();
    }
}
