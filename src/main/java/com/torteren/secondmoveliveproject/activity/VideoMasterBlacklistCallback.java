/*
 * Handles an HTTP response that, on code 0, broadcasts a type 7 room message naming the
 * roomUserData user by tengxuncode. For any code it then toasts the server's msg. The message is
 * built the same way as in the kick button, and its send result goes to
 * VideoMasterKickMessageCallback. An error only hides the loading indicator.
 */
package com.torteren.secondmoveliveproject.activity;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

final class VideoMasterBlacklistCallback
  extends SimpleCallBack<String>
{
  final VideoLiveRoomMasterActivity activity;

  VideoMasterBlacklistCallback(VideoLiveRoomMasterActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onSuccess(String response)
  {
    this.activity.hideLoading();
    try
    {
      JSONObject json = new JSONObject(response);
      if (json.getInt("code") == 0)
      {
        // Notify the room that the user has been kicked out
        RoomMessageDataBean.MessageDataBean messageBean = new RoomMessageDataBean.MessageDataBean();
        StringBuilder builder = new StringBuilder();
        builder.append("");
        // The target fields are read from roomUserData when the response arrives, not when the
        // request was made.
        builder.append(this.activity.roomUserData.getData().getTengxuncode());
        messageBean.setMessage(builder.toString());
        builder = new StringBuilder();
        builder.append("");
        builder.append(this.activity.userDataBean.pic);
        messageBean.setPic(builder.toString());
        builder = new StringBuilder();
        builder.append("");
        builder.append(this.activity.userDataBean.userId);
        messageBean.setUserid(builder.toString());
        messageBean.setMessageType(7);
        builder = new StringBuilder();
        builder.append("");
        builder.append(this.activity.userDataBean.nick);
        messageBean.setName(builder.toString());
        builder = new StringBuilder();
        builder.append("");
        builder.append(this.activity.userDataBean.tengxuncode);
        messageBean.setTXuserId(builder.toString());
        messageBean.setMaiId("");
        String message = new Gson().toJson(messageBean);
        // sendMessage reports its result through the callback, so the toast below does not wait
        // for the send to finish.
        this.activity.imMessageSender.sendMessage(message, new VideoMasterKickMessageCallback(this));
      }
      // This runs for every code, so both success and failure show the server's msg.
      ToastUtils.show(json.getString("msg"));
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
    this.activity.hideLoading();
  }
}
