/*
 * Kick button in the user popup. A kickOut flag of 0 refuses the kick; otherwise a type 7 room
 * message naming the target by tengxuncode is sent through imMessageSender. A successful send
 * closes the popup and toasts the user's nick, and a failure logs and toasts with the popup left
 * open. No HTTP request is made here, while VideoMasterBlacklistCallback sends the same message
 * type after a server response.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.im.ImMessageSender;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

final class VideoMasterKickUserClickListener
  implements View.OnClickListener
{
  final VideoLiveRoomMasterActivity activity;

  VideoMasterKickUserClickListener(VideoLiveRoomMasterActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    // kickOut 0 shows a toast saying this user's level cannot be kicked and sends nothing; any
    // other value proceeds.
    if (this.activity.roomUserData.getData().getKickOut() == 0)
    {
      ToastUtils.show("当前用户是大帝等级,不能踢出房间");
      return;
    }
    RoomMessageDataBean.MessageDataBean messageBean = new RoomMessageDataBean.MessageDataBean();
    StringBuilder builder = new StringBuilder();
    builder.append("");
    // The target is named by tengxuncode, not by the id the mute message uses.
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
    // MaiId is explicitly empty for this type, whereas the mute message carries the new state
    // there.
    messageBean.setMaiId("");
    String json = new Gson().toJson(messageBean);
    this.activity.imMessageSender.sendMessage(json, new ImMessageSender.ResultCallback()
    {
      @Override
      public final void onResult(int code, String message)
      {
        if (code == 0)
        {
          activity.userPopup.dismiss();
          // The success toast is the target's nick followed by the kicked-out text.
          StringBuilder builder = new StringBuilder();
          builder.append(activity.roomUserData.getData().getNick());
          builder.append("已踢出房间！");
          com.blankj.utilcode.util.ToastUtils.showShort(builder.toString());
          return;
        }
        Log.e("==发送消息失败==", code + "====" + message);
        com.blankj.utilcode.util.ToastUtils.showShort("踢出人员失败!");
      }
    });
  }
}
