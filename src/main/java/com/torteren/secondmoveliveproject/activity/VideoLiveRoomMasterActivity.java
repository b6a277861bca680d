package com.torteren.secondmoveliveproject.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.im.ImMessageSender;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.bean.RoomUserDataBean;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.torteren.secondmoveliveproject.fragment.IM1V1GiftFragment;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

/**
 * A video live room as its anchor: the room and its notice, who is in, the users' cards, the chat, the menu.
 * Its listeners are the VideoMaster* classes of this package; they reach in through its fields and the static
 * helpers showUserCard, updateFollowState, updateMuteState and blacklistUser.
 */
public class VideoLiveRoomMasterActivity extends RoomActivity {
    VoiceRoomDataBean roomData;
    String txRoomId;
    PopupWindow menuPopup;
    PopupWindow confirmPopup;
    PopupWindow userPopup;
    PopupWindow linkMicPopup;
    RoomUserDataBean roomUserData;
    IM1V1GiftFragment giftFragment;
    ImMessageSender imMessageSender;

    @Override
    void enter() {
        txRoomId = getIntent().getStringExtra("txRoomId");
        imMessageSender = new ImMessageSender(txRoomId);
        showLoading();
        joinRoomGroup(txRoomId, () -> {
            post(BaseNetWorkAllApi.LIVE_ROOM_DETAIL).execute(new VideoMasterRoomInfoCallback(this));
            post(BaseNetWorkAllApi.LIVE_ROOM_ONLINE).execute(new VideoMasterOnlineCountCallback(this));
        });
    }

    @Override
    void onMemberClick(String userId) {
        showLoading();
        post(BaseNetWorkAllApi.LIVE_ROOM_USER).params("userid", userId).execute(new VideoMasterRoomUserCallback(this));
    }

    @Override
    void sendEmoji(RoomMessageDataBean.MessageDataBean bean) {
        imMessageSender.sendMessage(gson.toJson(bean), new VideoMasterEmojiSendCallback(this, bean));
    }

    @Override
    void showMore() {
        menuPopup = menu("最小化", new VideoMasterMinimizeClickListener(this), "举报", new VideoMasterReportRoomClickListener(this),
                "结束直播", new VideoMasterEndLiveClickListener(this), "房间设置", new VideoMasterRoomSettingClickListener(this));
    }

    /** A viewer asks to link mics (type 20): 同意 answers type 21, 拒绝 type 22 with the refusal. */
    @Override
    void onUserMessage(String userId, RoomMessageDataBean.MessageDataBean bean) {
        if (bean.getMessageType() != 20) return;
        linkMicPopup = menu(bean.getName() + "申请连麦", null, "同意", (View.OnClickListener) v -> answerLinkMic(userId, 21, "同意连麦"),
                "拒绝", (View.OnClickListener) v -> answerLinkMic(userId, 22, "主播拒绝了你的连麦申请"));
        linkMicPopup.setOnDismissListener(new VideoMasterPopupDismissListener(this));
    }

    void answerLinkMic(String userId, int type, String text) {
        linkMicPopup.dismiss();
        imMessageSender.sendTo(userId, gson.toJson(myMessage(type, text)), (code, msg) -> {
            if (code != 0) ToastUtils.show(msg);
        });
    }

    /** Closes the room's popups before the room goes to the background. */
    void minimizeRoom() {
        if (userPopup != null) userPopup.dismiss();
    }

    /** Asks before ending the live. */
    void exitRoom() {
        confirmPopup = menu("确定结束直播吗？", null, "确定", (View.OnClickListener) v -> {
            confirmPopup.dismiss();
            leaveRoom(null);
        }, "取消", new VideoMasterConfirmCancelClickListener(this));
    }

    /** The card of roomUserData. */
    static void showUserCard(VideoLiveRoomMasterActivity a) {
        RoomUserDataBean.DataBean u = a.roomUserData.getData();
        a.userPopup = a.menu(u.getNick(), null, "举报", new VideoMasterReportUserClickListener(a), "私聊", new VideoMasterChatClickListener(a),
                u.getGuanzhuState() == 1 ? "取消关注" : "关注", new VideoMasterFollowClickListener(a), "主页", new VideoMasterProfileClickListener(a),
                "送礼", new VideoMasterGiftClickListener(a), u.getIsjinyan() == 2 ? "解除禁言" : "禁言", new VideoMasterMuteUserClickListener(a),
                "踢出", new VideoMasterKickUserClickListener(a), "拉黑", new VideoMasterBlacklistClickListener(a));
        a.userPopup.setOnDismissListener(new VideoMasterPopupDismissListener(a));
    }

    /** Follows ("1") or unfollows ("2"). */
    static void updateFollowState(VideoLiveRoomMasterActivity a, String userId, String state) {
        a.showLoading();
        a.post(BaseNetWorkAllApi.LIVE_FOLLOW).params("userid", userId).params("state", state).execute(new VideoMasterFollowCallback(a));
        a.userPopup.dismiss();
    }

    /** The card user's mute (isjinyan 1 speaks, 2 muted), kept on the server. */
    static void updateMuteState(VideoLiveRoomMasterActivity a, int isjinyan) {
        a.roomUserData.getData().setIsjinyan(isjinyan);
        a.post(BaseNetWorkAllApi.LIVE_ROOM_MUTE).params("userid", a.roomUserData.getData().getId() + "")
                .params("isjinyan", isjinyan + "").execute(VoiceRoomMasterActivity.toastReply(a));
    }

    /** Puts the user out of the room on the server (kept out: the room's blacklist). */
    static void blacklistUser(VideoLiveRoomMasterActivity a, String userId) {
        a.showLoading();
        a.post(BaseNetWorkAllApi.LIVE_ROOM_KICK).params("userid", userId).execute(new VideoMasterBlacklistCallback(a));
    }
}
