/*
 * Reports the result of an IM send for one message bean. Code 0 hands the bean back to the
 * activity's chat through addMessage. Any other code logs the code and text and shows a failure toast.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.im.ImMessageSender;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

final class VideoMasterEmojiSendCallback
  implements ImMessageSender.ResultCallback
{
  final VideoLiveRoomMasterActivity activity;
  final RoomMessageDataBean.MessageDataBean messageBean;

  VideoMasterEmojiSendCallback(VideoLiveRoomMasterActivity activity, RoomMessageDataBean.MessageDataBean messageBean)
  {
    this.activity = activity;
    this.messageBean = messageBean;
  }
  
  @Override
  public final void onResult(int code, String message)
  {
    // Only a zero code counts as success, and the bean kept at construction is the one that was
    // sent.
    if (code == 0)
    {
      this.activity.addMessage(this.messageBean);
      return;
    }
    Log.e("==表情发送失败==", code + "==加入房间==" + message);
    ToastUtils.showShort("表情发送失败!");
  }
}
