/*
 * Refreshes the online viewer count label from the server reply; a non-zero code, a missing field
 * or bad JSON leaves the label as it was. The loading indicator is hidden in both paths.
 */
package com.torteren.secondmoveliveproject.activity;

import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间在线人数回调
 */
final class RoomOnlineCountCallback extends SimpleCallBack {
    final VideoLiveRoomAudienceActivity activity;

    RoomOnlineCountCallback(VideoLiveRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object t) {
        String body = (String) t;
        activity.hideLoading();
        try {
            JSONObject jsonObject = new JSONObject(body);
            int code = jsonObject.getInt("code");
            //0表示请求成功
            if (code == 0) {
                // data arrives as a nested object; getString returns its JSON text, which is
                // parsed again to read zaixian.
                String data = jsonObject.getString("data");
                JSONObject dataJson = new JSONObject(data);
                String zaixian = dataJson.getString("zaixian");
                // zaixian is shown exactly as the server sent it, for example "25".
                activity.tv_RoomPeopleNum.setText(String.valueOf(zaixian));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(ApiException ex) {
        activity.hideLoading();
        new StringBuilder("==").append(ex.getMessage());
    }
}
