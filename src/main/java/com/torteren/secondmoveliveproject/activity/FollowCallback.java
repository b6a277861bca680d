/*
 * Handles the server reply to a follow or unfollow request by flipping the cached follow state in
 * anchorInfo, together with the button text and the fan count line. The loading indicator is
 * hidden on both success and error.
 */
package com.torteren.secondmoveliveproject.activity;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注回调
 */
final class FollowCallback extends SimpleCallBack {
    final VideoLiveRoomAudienceActivity activity;

    FollowCallback(VideoLiveRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object t) {
        String body = (String) t;
        activity.hideLoading();
        try {
            JSONObject jsonObject = new JSONObject(body);
            int code = jsonObject.getInt("code");
            // Only code 0 changes anything; other codes and malformed JSON leave the UI and cached
            // state as they were.
            if (code == 0) {
                Gson g = new Gson();
                // guanzhuState 1 is treated as currently followed, so this reply means the
                // unfollow went through: 10 fans becomes 9, and the state becomes 2.
                if (activity.anchorInfo.getData().getGuanzhuState() == 1) {
                    activity.followButton.setText("关注");
                    int fansnum = activity.anchorInfo.getData().getFansnumall() - 1;
                    activity.anchorInfo.getData().setFansnumall(fansnum);
                    activity.fansCountText.setText("粉丝：" + fansnum + " · 关注：" + activity.anchorInfo.getData().getGuanzhu());
                    //更新关注状态
                    activity.anchorInfo.getData().setGuanzhuState(2);
                } else if (activity.anchorInfo.getData().getGuanzhuState() == 2) {
                    // State 2 is the reverse case: the count rises by one and the state becomes 1,
                    // so the next reply toggles back; any other state value changes nothing.
                    activity.followButton.setText("取消关注");
                    int fansnum = activity.anchorInfo.getData().getFansnumall() + 1;
                    activity.anchorInfo.getData().setFansnumall(fansnum);
                    activity.fansCountText.setText("粉丝：" + fansnum + " · 关注：" + activity.anchorInfo.getData().getGuanzhu());
                    //更新关注状态
                    activity.anchorInfo.getData().setGuanzhuState(1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(ApiException ex) {
        activity.hideLoading();
    }
}
