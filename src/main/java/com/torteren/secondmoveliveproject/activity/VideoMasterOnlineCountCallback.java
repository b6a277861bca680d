/*
 * Handles the online-count HTTP response. On code 0 it reads the data field, parses it again as
 * JSON and shows its zaixian value in tv_RoomPeopleNum. Other codes change nothing, and malformed
 * JSON is only printed.
 */
package com.torteren.secondmoveliveproject.activity;

import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

final class VideoMasterOnlineCountCallback
  extends SimpleCallBack<String>
{
  final VideoLiveRoomMasterActivity activity;

  VideoMasterOnlineCountCallback(VideoLiveRoomMasterActivity activity)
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
        // data is read as a string and parsed again; for example, data containing zaixian "12"
        // shows 12.
        response = json.getString("data");
        response = new JSONObject(response).getString("zaixian");
        this.activity.tv_RoomPeopleNum.setText(String.valueOf(response));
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
    // A failure only hides loading, and the shown count stays as it was.
    this.activity.hideLoading();
    StringBuilder builder = new StringBuilder();
    builder.append("==");
    builder.append(exception.getMessage());
  }
}
