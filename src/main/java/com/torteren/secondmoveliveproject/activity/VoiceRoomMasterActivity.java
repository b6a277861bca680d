/*
 * Runs the host side of a voice room on top of RoomActivity. enter loads the room detail, builds
 * one SeatItem per seat, creates the SeatManager and joins the IM group. Once the seats are set
 * up, refreshSeats reads the group attributes, and onSeatsChanged copies them into seatList and
 * then swaps user ids for nicknames. Seat-application messages collect in applyList behind a badge
 * count, and an invited applicant found on the seat they were invited to is cleared from both
 * inviteMap and applyList. A tap on a member fetches that user into userInfo, which the card
 * menu's listeners then read and change.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.SeatManager;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.impl.base.SeatAttribute;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.impl.room.utils.SeatAttributeUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.seatui.SeatItem;
import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.bean.RoomUserDataBean;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.torteren.secondmoveliveproject.fragment.IM1V1GiftFragment;
import com.torteren.secondmoveliveproject.utils.ImageLoadUtils;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The voice room as its host: the seats (IM group attributes), seat applications, the users' cards, the chat. */
public class VoiceRoomMasterActivity extends RoomActivity {
    /**
     * Pending seat applications in arrival order; the size of this list is the number shown on the
     * tv_textPMNum badge.
     */
    final List<RoomMessageDataBean.MessageDataBean> applyList = new ArrayList<>();
    TextView tv_textPMNum;
    PopupWindow applyPopupWindow;
    /**
     * One entry per seat, with index i shown as seat i+1. enter fills it and onSeatsChanged
     * updates the entries in place, so the adapter keeps the same list object.
     */
    final ArrayList<SeatItem> seatList = new ArrayList<>();
    /**
     * Keyed by the IM id of the user expected on a seat; an entry is removed once that user
     * appears on its seatId.
     */
    final Map<String, InviteInfo> inviteMap = new HashMap<>();
    SeatManager seatManager;
    boolean isAnchor = true;
    PopupWindow menuPopupWindow;
    /**
     * Replaced by every parsed member lookup, even one with a non-zero code; the card menu's
     * listeners, updateMuteState and updateFollowState all read it.
     */
    RoomUserDataBean userInfo;
    PopupWindow popupWindow;
    IM1V1GiftFragment giftFragment;
    String txUserId;
    /**
     * Seat count taken from the room detail's seatnum; it sets the size of both seatList and the
     * SeatManager.
     */
    int roomMode;
    String tengxunCode;
    private RoomActivity.SeatAdapter seatAdapter;

    /**
     * seatId is the index of the seat the invite is for; inviteUserId is matched against
     * getTXuserId of the applications to drop.
     */
    static class InviteInfo {
        String inviteUserId;
        int seatId;
    }

    @Override
    void enter() {
        txUserId = userDataBean.tengxuncode;
        tv_textPMNum = findViewById(R.id.tv_textPMNum);
        findViewById(R.id.tv_apply).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_apply).setOnClickListener(v -> showApplyList());
        RecyclerView seats = findViewById(R.id.rv_seats);
        seats.setLayoutManager(new GridLayoutManager(this, 4));
        // Label for seat i. For example, index 2 taken by a muted user reads "3号麦 name(禁麦)", while
        // an empty seat shows only its number and any mute mark.
        seatAdapter = new RoomActivity.SeatAdapter(this, seatList, i -> (i + 1) + "号麦"
                + (seatList.get(i).isUsed ? " " + seatList.get(i).userName : "") + (seatList.get(i).isMute ? "(禁麦)" : ""), this::showSeatPopup);
        seats.setAdapter(seatAdapter);
        showLoading();
        // The seats are built only after this reply, because seatnum and txcode come from it; on
        // an error only a toast appears and seatList stays empty.
        post(BaseNetWorkAllApi.LIVE_ROOM_DETAIL).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String body) {
                hideLoading();
                VoiceRoomDataBean room = new Gson().fromJson(body, VoiceRoomDataBean.class);
                // A non-zero code stops here, so no seats, SeatManager or group join follow.
                if (room.getCode() != 0) {
                    com.blankj.utilcode.util.ToastUtils.showShort(room.getMsg());
                    return;
                }
                VoiceRoomDataBean.DataBean data = room.getData();
                ImageLoadUtils.loadBackground(VoiceRoomMasterActivity.this, data.getRoombeiimg() + "", iv_roonBeijing);
                ImageLoadUtils.loadImage(VoiceRoomMasterActivity.this, data.getPic() + "", room_heard_imageview);
                tv_room_Name.setText(data.getRoomname() + "");
                tv_RoomID.setText("ID：" + data.getRoomcode());
                tv_RoomPeopleNum.setText(data.getOnlinenum() + "");
                tengxunCode = data.getTxcode();
                roomMode = data.getSeatnum();
                for (int i = 0; i < roomMode; i++) seatList.add(new SeatItem());
                seatManager = new SeatManager(tengxunCode, roomMode);
                addMessage(myMessage(5, data.getRoomnotice() + ""));
                // The seats are read only after the group is joined and initSeats reports back;
                // the reported code is not checked, so refreshSeats runs whatever the outcome.
                joinRoomGroup(tengxunCode, () -> seatManager.initSeats((code, msg) -> refreshSeats()));
            }

            @Override
            public void onError(ApiException e) {
                hideLoading();
                com.blankj.utilcode.util.ToastUtils.showShort(e.getMessage());
            }
        });
    }

    void refreshSeats() {
        // A null key list asks for every group attribute; on an error nothing happens and the
        // seats keep their last state.
        V2TIMManager.getGroupManager().getGroupAttributes(tengxunCode, null, new V2TIMValueCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> map) {
                onSeatsChanged(map);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    @Override
    void onSeatsChanged(Map<String, String> map) {
        // Parsing is sized by seatList, and the loop indexes seatList by each parsed seat's
        // position, so the parsed list must not be longer than seatList.
        List<SeatAttribute> seats = SeatAttributeUtils.parseSeatList(map, seatList.size());
        List<String> users = new ArrayList<>();
        for (int i = 0; i < seats.size(); i++) {
            SeatItem item = seatList.get(i);
            // An empty user string means a free seat; status 2 means the seat is closed.
            item.isUsed = !seats.get(i).user.isEmpty();
            item.isMute = seats.get(i).mute;
            item.isClose = seats.get(i).status == 2;
            item.userId = seats.get(i).user;
            // The name starts as the user id and is overwritten by the nickname lookup below.
            item.userName = item.userId;
            if (item.isUsed) users.add(item.userId);
            // an invited applicant now on the seat: the application is done
            InviteInfo invite = inviteMap.get(item.userId);
            if (invite != null && invite.seatId == i) {
                inviteMap.remove(item.userId);
                // Every application from the invited user is dropped, not just one. For example,
                // two entries from that user both go.
                applyList.removeIf(a -> invite.inviteUserId.equals(a.getTXuserId()));
                // The badge hides at zero; with three pending and one removed, it shows 2.
                tv_textPMNum.setVisibility(applyList.isEmpty() ? View.GONE : View.VISIBLE);
                tv_textPMNum.setText(applyList.size() + "");
            }
        }
        // The seats are redrawn now with ids, and again once the nicknames arrive.
        seatAdapter.notifyDataSetChanged();
        // Only occupied seats are looked up; on an error the ids remain as names.
        V2TIMManager.getInstance().getUsersInfo(users, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> profiles) {
                for (V2TIMUserFullInfo p : profiles) {
                    for (SeatItem item : seatList) {
                        // A profile with no nickname leaves the id in place, and a user found on
                        // two seats gets the nickname on both.
                        if (p.getUserID().equals(item.userId) && p.getNickName() != null) item.userName = p.getNickName();
                    }
                }
                seatAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /** A seat application (type 10, the seat in maiId) joins the list; other messages go to the chat. */
    @Override
    void onRoomMessage(RoomMessageDataBean.MessageDataBean bean) {
        if (bean.getMessageType() != 10) {
            super.onRoomMessage(bean);
            return;
        }
        // There is no check for duplicates: repeated applications from one user are kept as
        // separate entries and each adds to the count.
        applyList.add(bean);
        tv_textPMNum.setVisibility(View.VISIBLE);
        tv_textPMNum.setText(applyList.size() + "");
    }

    void showSeatPopup(int p) {
        boolean mute = seatList.get(p).isMute;
        // The mute label and SeatMuteClickListener both take the seat's mute flag as it was when
        // the menu opened.
        popupWindow = menu("上麦", new SeatClickListener(this, p), mute ? "解除禁麦" : "禁麦", new SeatMuteClickListener(this, mute, p),
                "抱人上麦", new SeatAdminClickListener(this, p), "取消", new DismissClickListener(this));
        popupWindow.setOnDismissListener(new WindowAlphaResetListener(this));
    }

    void showApplyList() {
        // A new white list over the shared applyList is built on each open.
        RecyclerView list = new RecyclerView(this);
        list.setBackgroundColor(0xFFFFFFFF);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new ApplyListAdapter(this, this, applyList));
        applyPopupWindow = show(list);
        applyPopupWindow.setOnDismissListener(new WindowAlphaResetListener(this));
    }

    @Override
    void onMemberClick(String userId) {
        showLoading();
        post(BaseNetWorkAllApi.LIVE_ROOM_USER).params("userid", userId).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String body) {
                hideLoading();
                // userInfo is assigned before the code check, so a failed lookup still replaces
                // the previous card's user.
                userInfo = new Gson().fromJson(body, RoomUserDataBean.class);
                if (userInfo.getCode() != 0) {
                    com.blankj.utilcode.util.ToastUtils.showShort(userInfo.getMsg());
                    return;
                }
                // seat is the index whose occupant's IM id equals the user's tengxuncode: the last
                // match if there are several, or -1 when the user is not seated.
                // KickUserClickListener receives it.
                int seat = -1;
                for (int i = 0; i < seatList.size(); i++) {
                    if (userInfo.getData().getTengxuncode().equals(seatList.get(i).userId)) seat = i;
                }
                RoomUserDataBean.DataBean u = userInfo.getData();
                // Labels follow the server state: guanzhuState 1 offers unfollow, and isjinyan 2
                // offers unmute.
                menuPopupWindow = menu(u.getNick(), null, "私聊", new ChatClickListener(VoiceRoomMasterActivity.this),
                        u.getGuanzhuState() == 1 ? "取消关注" : "关注", new FollowClickListener(VoiceRoomMasterActivity.this),
                        "送礼", new GiftClickListener(VoiceRoomMasterActivity.this), "主页", new ProfileClickListener(VoiceRoomMasterActivity.this),
                        "举报", new ReportClickListener(VoiceRoomMasterActivity.this),
                        u.getIsjinyan() == 2 ? "解除禁言" : "禁言", new MuteUserClickListener(VoiceRoomMasterActivity.this),
                        "踢出房间", new KickUserClickListener(VoiceRoomMasterActivity.this, seat));
                menuPopupWindow.setOnDismissListener(new WindowAlphaResetListener(VoiceRoomMasterActivity.this));
            }

            @Override
            public void onError(ApiException e) {
                hideLoading();
            }
        });
    }

    @Override
    void sendEmoji(RoomMessageDataBean.MessageDataBean bean) {
        // The bean is serialised with gson and shown locally only when EmojiSendCallback reports
        // code 0.
        seatManager.sendMessage(gson.toJson(bean), new EmojiSendCallback(this, bean));
    }

    @Override
    void showMore() {
        popupWindow = menu("退出房间", (View.OnClickListener) v -> leaveRoom(null), "取消", new DismissClickListener(this));
    }

    void sendEmojiMessage(RoomMessageDataBean.MessageDataBean bean) {
        addMessage(bean);
    }

    /** The card user's mute (isjinyan 1 speaks, 2 muted) is kept on the server. */
    void updateMuteState(int newIsjinyan) {
        // The local value changes before the request is sent, and the server's msg is then shown
        // through toastReply.
        userInfo.getData().setIsjinyan(newIsjinyan);
        post(BaseNetWorkAllApi.LIVE_ROOM_MUTE).params("userid", userInfo.getData().getId() + "").params("isjinyan", newIsjinyan + "")
                .execute(toastReply(this));
    }

    /** Follows ("1") or unfollows ("2") a user; the card's state follows the server's answer. */
    static void updateFollowState(VoiceRoomMasterActivity a, String userId, String state) {
        // state is also parsed into the new guanzhuState, so it must be an integer string; for
        // example, "2" sets 2.
        a.post(BaseNetWorkAllApi.LIVE_FOLLOW).params("userid", userId).params("state", state).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String body) {
                try {
                    JSONObject json = new JSONObject(body);
                    // msg is shown whatever the code; only code 0 updates the card's follow state
                    // and closes the user menu.
                    ToastUtils.show(json.getString("msg"));
                    if (json.getInt("code") == 0) {
                        a.userInfo.getData().setGuanzhuState(Integer.parseInt(state));
                        a.menuPopupWindow.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    /** A reply whose msg is shown as it is. */
    static SimpleCallBack<String> toastReply(RoomActivity a) {
        // An error shows nothing, and a body without msg only prints the stack trace.
        return new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String body) {
                try {
                    ToastUtils.show(new JSONObject(body).getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        };
    }

    /**
     * Closes the activity's seat popup when the menu's cancel entry is tapped, with no other effect.
     */
    // 取消菜单
    static final class DismissClickListener implements View.OnClickListener {
        final VoiceRoomMasterActivity activity;

        DismissClickListener(VoiceRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // showMore also assigns popupWindow, so this closes whichever menu was opened last.
            activity.popupWindow.dismiss();
        }
    }

    /**
     * Handles the result of sending an emoji through SeatManager. On code 0 it passes the message bean
     * captured at construction to the activity's sendEmojiMessage; any other code logs the code and
     * text and takes the failure branch instead.
     */
    // 表情发送回调
    static final class EmojiSendCallback implements SeatManager.ResultCallback {
        final VoiceRoomMasterActivity activity;
        final RoomMessageDataBean.MessageDataBean bean;

        EmojiSendCallback(VoiceRoomMasterActivity activity, RoomMessageDataBean.MessageDataBean bean) {
            this.activity = activity;
            this.bean = bean;
        }

        @Override
        public void onResult(int code, String msg) {
            // Zero is the only success code. Every other value, negative ones included, goes to the
            // failure branch, and the message is not added.
            if (code == 0) {
                Log.e("==表情发送成功==", code + "====" + msg);
                activity.sendEmojiMessage(bean);
            } else {
                Log.e("==表情发送失败==", code + "====" + msg);
                com.blankj.utilcode.util.ToastUtils.showShort("表情发送失败!");
            }
        }
    }

    /**
     * Opens ReportActivity to report the user loaded in activity.userInfo. It passes that user's id as
     * a string, the master identity and the "user" report type, then closes the user menu popup.
     */
    // 举报
    static final class ReportClickListener implements View.OnClickListener {
        final VoiceRoomMasterActivity activity;

        ReportClickListener(VoiceRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // JubaoID is the server user id from userInfo, not the IM tengxuncode used to find
            // seats.
            activity.startActivity(new Intent(activity, ReportActivity.class)
                    .putExtra("identity", "master").putExtra("leixing", "user")
                    .putExtra("JubaoID", activity.userInfo.getData().getId() + ""));
            activity.menuPopupWindow.dismiss();
        }
    }
}
