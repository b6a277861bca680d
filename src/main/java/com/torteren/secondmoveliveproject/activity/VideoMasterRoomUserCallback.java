/*
 * Handles a room-user lookup response. On code 0 it parses the body into RoomUserDataBean, stores
 * it as roomUserData and calls showUserCard; otherwise it toasts the server's msg. The
 * user-popup actions all read the roomUserData stored here.
 */
package com.torteren.secondmoveliveproject.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.bean.RoomUserDataBean;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

final class VideoMasterRoomUserCallback
  extends SimpleCallBack<String>
{
  final VideoLiveRoomMasterActivity activity;

  VideoMasterRoomUserCallback(VideoLiveRoomMasterActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onSuccess(String response)
  {
    this.activity.hideLoading();
    try
    {
      JSONObject obj = new JSONObject(response);
      if (obj.getInt("code") == 0)
      {
        // Gson re-parses the full body only after the code check, so a failed lookup leaves the
        // previous roomUserData in place.
        this.activity.roomUserData = new Gson().fromJson(response, RoomUserDataBean.class);
        VideoLiveRoomMasterActivity.showUserCard(this.activity);
        return;
      }
      ToastUtils.showShort(obj.getString("msg"));
      return;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  public final void onError(ApiException exception)
  {
    // On failure only loading is hidden, and roomUserData is not replaced.
    this.activity.hideLoading();
    StringBuilder builder = new StringBuilder();
    builder.append(exception.getMessage());
    builder.append("==");
  }
}
