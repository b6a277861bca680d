/*
 * HTTP callback that hides the loading indicator and checks the response code. It changes no
 * activity state or view whatever the code is.
 */
package com.torteren.secondmoveliveproject.activity;

import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

final class VideoMasterFollowCallback
  extends SimpleCallBack<String>
{
  final VideoLiveRoomMasterActivity activity;

  VideoMasterFollowCallback(VideoLiveRoomMasterActivity activity)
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
      // Malformed JSON or a missing code or data field throws JSONException, which is only
      // printed.
      if (json.getInt("code") == 0) {
        json.getString("data");
      }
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
    StringBuilder builder = new StringBuilder();
    builder.append("==");
    builder.append(exception.getMessage());
  }
}
