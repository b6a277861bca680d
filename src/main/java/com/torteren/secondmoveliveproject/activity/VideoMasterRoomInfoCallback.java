/*
 * Handles the room-details HTTP response. On code 0 it parses the body into VoiceRoomDataBean,
 * stores it as roomData and fills the header views. If the last IM group differs from the current
 * room, it quits that group, then puts the room notice at the top of the chat list. A non-zero
 * code toasts the server's msg, and malformed JSON is only printed. Both paths hide the loading
 * indicator first.
 */
package com.torteren.secondmoveliveproject.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.torteren.secondmoveliveproject.utils.ImageLoadUtils;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.imsdk.v2.V2TIMManager;

import org.json.JSONException;
import org.json.JSONObject;

final class VideoMasterRoomInfoCallback
  extends SimpleCallBack<String>
{
  final VideoLiveRoomMasterActivity activity;

  VideoMasterRoomInfoCallback(VideoLiveRoomMasterActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onSuccess(String response)
  {
    // Loading is hidden before any parsing, so it disappears even when parsing throws.
    this.activity.hideLoading();
    try
    {
      JSONObject obj = new JSONObject(response);
      // The body is parsed twice: as a plain JSONObject to read code, then by Gson into the typed
      // bean only when code is 0.
      if (obj.getInt("code") == 0)
      {
        this.activity.roomData = new Gson().fromJson(response, VoiceRoomDataBean.class);
        // Prefixing with "" turns each field into a String, so a null field shows as the text
        // "null"; the setters below follow the same pattern.
        ImageLoadUtils.loadImage(this.activity, "" + this.activity.roomData.getData().getRoombeiimg(), this.activity.iv_roonBeijing);
        ImageLoadUtils.loadHeadImage(this.activity, "" + this.activity.roomData.getData().getPic(), this.activity.room_heard_imageview);
        this.activity.tv_room_Name.setText("" + this.activity.roomData.getData().getRoomname());
        this.activity.tv_RoomID.setText("ID：" + this.activity.roomData.getData().getRoomcode());
        this.activity.tv_RoomPeopleNum.setText("" + this.activity.roomData.getData().getOnlinenum());
        // txRoomId must hold a decimal integer for Integer.parseInt; for example, lastroomtxcode
        // 1001 against txRoomId "1002" differs, so group "1001" is quit.
        if (this.activity.roomData.getData().getLastroomtxcode() != Integer.parseInt(this.activity.txRoomId))
        {
          // Leave the IM group of the previously joined room
          V2TIMManager manager = V2TIMManager.getInstance();
          StringBuilder builder = new StringBuilder();
          builder.append(this.activity.roomData.getData().getLastroomtxcode());
          // The quit result goes to VideoMasterQuitGroupCallback, which receives this callback
          // instance.
          manager.quitGroup(builder.toString(), new VideoMasterQuitGroupCallback(this));
        }
        // The notice bean has message type 5. It carries the room notice text, the current user's
        // avatar, id, nick and sex, and the host's own IM id, all as strings.
        RoomMessageDataBean.MessageDataBean messageBean = new RoomMessageDataBean.MessageDataBean();
        messageBean.setMessage("" + this.activity.roomData.getData().getRoomnotice());
        messageBean.setPic("" + this.activity.userDataBean.pic);
        messageBean.setUserid("" + this.activity.userDataBean.userId);
        messageBean.setMessageType(5);
        messageBean.setName("" + this.activity.userDataBean.nick);
        messageBean.setTXuserId("" + this.activity.userDataBean.tengxuncode);
        messageBean.setSex("" + this.activity.userDataBean.sex);
        // Show the room notice as the first chat message
        this.activity.messageList.add(0, messageBean);
        // Inserting at index 0 shifts every existing item, so the whole adapter is refreshed
        // before scrolling.
        this.activity.messageAdapter.notifyDataSetChanged();
        this.activity.scrollToLatestMessage();
        return;
      }
      // On a non-zero code the server's msg is toasted, and roomData and the views stay unchanged.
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
    // A network or API failure hides the loading indicator and toasts the error; roomData and the
    // views keep their previous values.
    this.activity.hideLoading();
    StringBuilder builder = new StringBuilder();
    builder.append(exception.getMessage());
    builder.append("==");
    ToastUtils.showShort(exception.getMessage());
  }
}
