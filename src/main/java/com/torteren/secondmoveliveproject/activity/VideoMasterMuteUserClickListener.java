/*
 * Mute toggle in the user popup. It builds a type 15 room message whose message field is the
 * target user's id and whose MaiId holds the new mute state, then sends it as JSON through
 * imMessageSender. Only a successful send updates the local state via updateMuteState and closes the
 * popup. A failed send logs, toasts, and leaves both state and popup as they were.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.im.ImMessageSender;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

final class VideoMasterMuteUserClickListener
  implements View.OnClickListener
{
  final VideoLiveRoomMasterActivity activity;

  VideoMasterMuteUserClickListener(VideoLiveRoomMasterActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    // The sender's avatar, id and nick come from userDataBean, and TXuserId is the host's own IM id.
    RoomMessageDataBean.MessageDataBean messageBean = new RoomMessageDataBean.MessageDataBean();
    StringBuilder builder = new StringBuilder();
    builder.append("");
    builder.append(this.activity.roomUserData.getData().getId());
    messageBean.setMessage(builder.toString());
    builder = new StringBuilder();
    builder.append("");
    builder.append(this.activity.userDataBean.pic);
    messageBean.setPic(builder.toString());
    builder = new StringBuilder();
    builder.append("");
    builder.append(this.activity.userDataBean.userId);
    messageBean.setUserid(builder.toString());
    messageBean.setMessageType(15);
    builder = new StringBuilder();
    builder.append("");
    builder.append(this.activity.userDataBean.nick);
    messageBean.setName(builder.toString());
    builder = new StringBuilder();
    builder.append("");
    builder.append(this.activity.userDataBean.tengxuncode);
    messageBean.setTXuserId(builder.toString());
    // Toggle the mute state of the selected user
    if (this.activity.roomUserData.getData().getIsjinyan() == 1) {
      // isjinyan 1 maps to "2" and 2 maps to "1"; any other value leaves MaiId unset, and the
      // message is still sent.
      messageBean.setMaiId("2");
    } else if (this.activity.roomUserData.getData().getIsjinyan() == 2) {
      messageBean.setMaiId("1");
    }
    String json = new Gson().toJson(messageBean);
    this.activity.imMessageSender.sendMessage(json, new ImMessageSender.ResultCallback()
    {
      @Override
      public final void onResult(int code, String message)
      {
        // Code 0 is the only success, and only then is local state changed.
        if (code == 0)
        {
          // isjinyan is read again before any local update, so the same mapping as the outgoing
          // MaiId applies: 1 becomes 2 and 2 becomes 1.
          if (activity.roomUserData.getData().getIsjinyan() == 1) {
            VideoLiveRoomMasterActivity.updateMuteState(activity, 2);
          } else if (activity.roomUserData.getData().getIsjinyan() == 2) {
            VideoLiveRoomMasterActivity.updateMuteState(activity, 1);
          }
          activity.userPopup.dismiss();
          return;
        }
        Log.e("==发送消息失败==", code + "====" + message);
        ToastUtils.showShort("禁言失败!");
      }
    });
  }
}
