/*
 * Viewer side of a video room. enter requests the room details through RoomInfoCallback. enterRoom
 * then fills the header from roomInfo, creates the ImMessageSender for the room's IM group, puts
 * the notice in the chat, joins the group and asks for the online count once joined. The follow,
 * fans group, link-mic and anchor buttons are wired there, and they read anchorInfo, which a
 * separate request fills. Callback and listener classes of this package receive the activity and
 * work through its package-visible fields and methods.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.room.ImMessageSender;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.bean.RoomUserDataBean;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.torteren.secondmoveliveproject.utils.ImageLoadUtils;

/** A video live room as a viewer: the anchor, follow, fans group, link mic, the chat, the room's menu. */
public class VideoLiveRoomAudienceActivity extends RoomActivity {
    PopupWindow dialogPopup;
    PopupWindow moreMenuPopup;
    PopupWindow fansTuanPopup;
    PopupWindow passwordPopup;
    RoomUserDataBean anchorInfo;
    TextView followButton;
    TextView fansCountText;
    VoiceRoomDataBean roomInfo;
    ImMessageSender imMessageSender;
    ImageView linkMicButton;
    /**
     * True while linked; stopLinkMic clears it, and both the link button and exitRoom check it.
     */
    boolean isLinkMicing;
    String roomGroupId;
    boolean isClose;

    @Override
    void enter() {
        followButton = findViewById(R.id.tv_follow);
        fansCountText = findViewById(R.id.tv_fans);
        linkMicButton = findViewById(R.id.iv_link_mic);
        showLoading();
        // Only the detail request is sent here; the rest of the room is set up in enterRoom.
        post(BaseNetWorkAllApi.LIVE_ROOM_DETAIL).execute(new RoomInfoCallback(this));
    }

    void showPasswordDialog() {
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(0xFFFFFFFF);
        EditText input = new EditText(this);
        input.setHint("请输入房间密码");
        TextView ok = new TextView(this);
        ok.setPadding(40, 28, 40, 28);
        ok.setText("确定");
        box.addView(input);
        box.addView(ok);
        // The listener keeps the input field so it can read the typed password on confirm.
        ok.setOnClickListener(new PasswordConfirmListener(this, input));
        passwordPopup = show(box);
        // The dismiss listener is attached to the popup returned by show.
        passwordPopup.setOnDismissListener(new PopupDismissListener(this));
    }

    /** Shows the room and the anchor, joins the room's group and counts who is in. */
    void enterRoom() {
        // roomInfo must already be set; every header value comes from its data.
        VoiceRoomDataBean.DataBean data = roomInfo.getData();
        ImageLoadUtils.loadBackground(this, data.getRoombeiimg() + "", iv_roonBeijing);
        ImageLoadUtils.loadHeadImage(this, data.getPic() + "", room_heard_imageview);
        tv_room_Name.setText(data.getRoomname() + "");
        tv_RoomID.setText("ID：" + data.getRoomcode());
        tv_RoomPeopleNum.setText(data.getOnlinenum() + "");
        // txcode is used both as the group to join and as the target of the message sender.
        roomGroupId = data.getTxcode();
        imMessageSender = new ImMessageSender(roomGroupId);
        // The notice is added locally as type 5, which the chat labels 公告; it is not sent to the
        // group.
        addMessage(myMessage(5, data.getRoomnotice() + ""));
        // The online count request runs only after a successful join.
        joinRoomGroup(roomGroupId, () -> post(BaseNetWorkAllApi.LIVE_ROOM_ONLINE).execute(new RoomOnlineCountCallback(this)));
        findViewById(R.id.ll_anchor).setVisibility(View.VISIBLE);
        followButton.setOnClickListener(v -> {
            showLoading();
            // The state toggles: a followed anchor (guanzhuState 1) sends 2 to unfollow, any other
            // value sends 1 to follow. anchorInfo must have loaded first.
            post(BaseNetWorkAllApi.LIVE_FOLLOW).params("userid", anchorInfo.getData().getId() + "")
                    .params("state", anchorInfo.getData().getGuanzhuState() == 1 ? "2" : "1").execute(new FollowCallback(this));
        });
        // A fan (isfensi 1) sees only the fans group entry; everyone else also gets the join
        // entry.
        findViewById(R.id.iv_fans).setOnClickListener(v -> fansTuanPopup = roomInfo.getData().getIsfensi() == 1
                ? menu("粉丝团", new FansTuanClickListener(this))
                : menu("粉丝团", new FansTuanClickListener(this), "加入粉丝团", new JoinFansGroupClickListener(this)));
        linkMicButton.setOnClickListener(v -> {
            // A tap while linked stops the link instead of asking again.
            if (isLinkMicing) {
                stopLinkMic();
                return;
            }
            // The button is disabled before asking, so repeated taps do not send a second request.
            linkMicButton.setEnabled(false);
            // The request goes to the anchor's IM id as a type 20 message, which the anchor screen
            // answers with type 21 or 22.
            imMessageSender.requestLinkMic(anchorInfo.getData().getTengxuncode(), gson.toJson(myMessage(20, "申请连麦")), new LinkMicRequestCallback(this));
        });
        room_heard_imageview.setOnClickListener(v -> dialogPopup = menu(anchorInfo.getData().getNick(), null, "关闭", new DismissClickListener(this)));
        post(BaseNetWorkAllApi.LIVE_ROOM_USER).params("userid", data.getUserid() + "").execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String body) {
                anchorInfo = new Gson().fromJson(body, RoomUserDataBean.class);
                // A non-zero code leaves the follow text and counts as they were.
                if (anchorInfo.getCode() != 0) return;
                // guanzhuState 1 shows 取消关注, any other value shows 关注.
                followButton.setText(anchorInfo.getData().getGuanzhuState() == 1 ? "取消关注" : "关注");
                fansCountText.setText("粉丝：" + anchorInfo.getData().getFansnumall() + " · 关注：" + anchorInfo.getData().getGuanzhu());
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    void joinFansGroup() {
        showLoading();
        post(BaseNetWorkAllApi.LIVE_FANS_JOIN).execute(new JoinFansGroupCallback(this));
    }

    void resetLinkMicUi() {
        linkMicButton.setSelected(false);
    }

    void startLinkMicPush() {
        imMessageSender.startPush(new LinkMicStreamCallback(this));
    }

    void stopLinkMic() {
        isLinkMicing = false;
        linkMicButton.setBackgroundResource(R.drawable.trtcliveroom_linkmic_on);
        // The result of removing the stream is ignored.
        imMessageSender.removeStream((code, msg) -> { });
    }

    void addLocalMessage(RoomMessageDataBean.MessageDataBean bean) {
        addMessage(bean);
    }

    @Override
    void sendEmoji(RoomMessageDataBean.MessageDataBean bean) {
        imMessageSender.sendMessage(gson.toJson(bean), new EmojiSendCallback(this, bean));
    }

    @Override
    void showMore() {
        moreMenuPopup = menu("退出房间", new ExitRoomClickListener(this), "回到首页", new HelperMenuClickListener(this),
                "举报", new ReportClickListener(this), "房间设置", new RoomSettingClickListener(this));
    }

    void closeRoomPopup() {
        // Only the anchor card and fans group popups are closed, and ones never opened are
        // skipped.
        for (PopupWindow p : new PopupWindow[]{dialogPopup, fansTuanPopup}) {
            if (p != null) p.dismiss();
        }
    }

    void exitRoom() {
        // An active link is stopped first, so the stream is removed before the room is left.
        if (isLinkMicing) stopLinkMic();
        leaveRoom(new QuitGroupCallback(this));
    }
}
