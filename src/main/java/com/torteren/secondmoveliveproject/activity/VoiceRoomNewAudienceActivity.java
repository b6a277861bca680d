package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.imsdk.v2.V2TIMManager;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.RoomInfo;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.SeatManager;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.impl.base.SeatAttribute;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.impl.room.utils.SeatAttributeUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.base.SeatEntity;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;
import com.torteren.secondmoveliveproject.activity.videolive.RoomSettingActivity;
import com.torteren.secondmoveliveproject.bean.RoomFansTuanActivity;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.bean.RoomUserDataBean;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The voice room as a member of the audience (or an admin, roomrole 2): seats, mic, the room's menus, the chat. */
public class VoiceRoomNewAudienceActivity extends RoomActivity {
    final ArrayList<SeatEntity> seatItems = new ArrayList<>();
    PopupWindow seatMenuDialog;
    PopupWindow moreDialog;
    PopupWindow settingsDialog;
    PopupWindow userMenuDialog;
    PopupWindow passwordDialog;
    VoiceRoomDataBean roomDataBean;
    RoomUserDataBean roomUserBean;
    String tengxunCode;
    RoomInfo roomInfo;
    List<SeatAttribute> seatAttributes;
    RoomActivity.SeatAdapter seatAdapter;
    SeatManager seatManager;
    int seatCount;
    boolean isClose;

    @Override
    void enter() {
        findViewById(R.id.iv_settings).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_settings).setOnClickListener(v -> showSettings());
        RecyclerView seats = findViewById(R.id.rv_seats);
        seats.setLayoutManager(new GridLayoutManager(this, 4));
        seatAdapter = new RoomActivity.SeatAdapter(this, seatItems, i -> (i + 1) + "号麦" + (seatItems.get(i).isClose ? "(已封)"
                : seatItems.get(i).isUsed ? " " + seatItems.get(i).userName : "") + (seatItems.get(i).isMute ? "(禁麦)" : ""), this::onSeatClick);
        seats.setAdapter(seatAdapter);
        showLoading();
        post(BaseNetWorkAllApi.LIVE_ROOM_DETAIL).execute(new RoomDataCallback(this));
    }

    /** The password popup: the right password lets the user in, leaving it any other way leaves the room. */
    void showInputPasswordDialog() {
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
        ok.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showToast("请输入密码");
            } else {
                checkPassword(text, () -> {
                    isClose = true;
                    passwordDialog.dismiss();
                    enterRoom();
                }, () -> {
                    ToastUtils.showToast("密码错误");
                    input.setText("");
                });
            }
        });
        passwordDialog = show(box);
        passwordDialog.setOnDismissListener(new WindowDismissListener(this));
    }

    /** The user is in: joins the room's IM group, sets up and shows the seats, loads the user's own rights. */
    void enterRoom() {
        tengxunCode = roomDataBean.getData().getTxcode();
        seatCount = roomDataBean.getData().getSeatnum();
        for (int i = 0; i < seatCount; i++) seatItems.add(new SeatEntity());
        seatManager = new SeatManager(tengxunCode, seatCount);
        addMessage(myMessage(5, roomDataBean.getData().getRoomnotice() + ""));
        joinRoomGroup(tengxunCode, () -> seatManager.initSeats((code, msg) -> refreshSeats(0)));
        post(BaseNetWorkAllApi.LIVE_ROOM_USER).params("userid", userDataBean.userId + "").execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String body) {
                RoomUserDataBean bean = new Gson().fromJson(body, RoomUserDataBean.class);
                if (bean.getCode() == 0) roomUserBean = bean;
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    @Override
    void onSeatsChanged(Map<String, String> map) {
        if (seatAdapter != null && tengxunCode != null) new SeatListCallback(this).onSuccess(map);
    }

    /** Shows the seats as parsed into seatAttributes. */
    void initSeatSurface() {
        for (int i = 0; i < seatItems.size() && i < seatAttributes.size(); i++) {
            SeatEntity e = seatItems.get(i);
            SeatAttribute a = seatAttributes.get(i);
            if (!a.user.equals(e.userId)) e.userName = a.user;
            e.isUsed = !a.user.isEmpty();
            e.isMute = a.mute;
            e.isClose = a.status == 2;
            e.userId = a.user;
        }
        seatAdapter.notifyDataSetChanged();
    }

    boolean isAdmin() {
        return roomDataBean.getData().getRoomrole() == 2;
    }

    void onSeatClick(int i) {
        if (userDataBean.tengxuncode.equals(seatItems.get(i).userId)) {
            userMenuDialog = menu("下麦", new SeatRoleClickListener(this, false, i));
        } else if (isAdmin()) {
            seatMenuDialog = menu("上麦", new SeatOccupyClickListener(this, i), seatItems.get(i).isClose ? "开麦位" : "封麦位",
                    new SeatStatusClickListener(this, i, seatItems.get(i).isClose), "抱人上麦", new AdminListClickListener(this, i));
        } else {
            seatMenuDialog = menu("上麦", new SeatOccupyClickListener(this, i));
        }
    }

    /** Asks the server for the user's own room data, then goes on (seatFlag) or off the mic. */
    void setUserRole(boolean seatFlag, String userId, int seatIndex) {
        showLoading();
        post(BaseNetWorkAllApi.LIVE_ROOM_USER).params("userid", userId)
                .execute(new RoomJoinCallback(this, seatFlag, seatIndex, roomDataBean.getData().getPassstate() == 1));
    }

    void doUpMicOnSDK(boolean seatFlag, int seatIndex, boolean hasPassword, boolean flag) {
        if (seatFlag) seatManager.takeSeat(seatIndex, (code, msg) -> { });
        else seatManager.kickUser(seatIndex);
    }

    /** Seat [seatIndex] changed under us: reads the seats again. */
    void refreshSeats(int seatIndex) {
        V2TIMManager.getGroupManager().getGroupAttributes(tengxunCode, null, new SeatListCallback(this));
    }

    void setClearAllSeatNum() {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < seatItems.size(); i++) {
            SeatAttribute seat = new SeatAttribute();
            seat.mute = seatItems.get(i).isMute;
            seat.user = "";
            map.putAll(SeatAttributeUtils.buildSeatAttribute(i, seat));
        }
        V2TIMManager.getGroupManager().setGroupAttributes(tengxunCode, map, null);
    }

    void showSettings() {
        settingsDialog = isAdmin() ? menu("粉丝团", new FansTuanClickListener(this), "清空麦位", new SeatClearClickListener(this))
                : menu("粉丝团", new FansTuanClickListener(this));
    }

    @Override
    void showMore() {
        moreDialog = menu("退出房间", new ExitRoomClickListener(this), "下线", new LogoutClickListener(this),
                "举报", new ReportClickListener(this), "房间设置", new RoomSettingClickListener(this));
    }

    @Override
    void sendEmoji(RoomMessageDataBean.MessageDataBean bean) {
        seatManager.sendMessage(gson.toJson(bean), (code, msg) -> {
            if (code == 0) addMessage(bean);
            else com.blankj.utilcode.util.ToastUtils.showShort("表情发送失败!");
        });
    }

    /** Leaves the mic (if on a seat), the room and its group. */
    void exitRoom() {
        for (int i = 0; i < seatItems.size(); i++) {
            if (userDataBean.tengxuncode.equals(seatItems.get(i).userId)) seatManager.kickUser(i);
        }
        leaveRoom(null);
    }

    void logoutUser() {
        exitRoom();
    }

    /**
     * More-menu click handler that dismisses the menu first and only then calls the activity's
     * exitRoom, so the dialog is gone before the room is left.
     */
    static final class ExitRoomClickListener implements View.OnClickListener {
        final VoiceRoomNewAudienceActivity activity;

        ExitRoomClickListener(VoiceRoomNewAudienceActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            activity.moreDialog.dismiss();
            activity.exitRoom();
        }
    }

    /**
     * Opens RoomFansTuanActivity from the settings dialog. It passes the "audience" identity and
     * userRoomId converted to a string (12 becomes "12"), then dismisses the settings dialog.
     */
    static final class FansTuanClickListener implements View.OnClickListener {
        final VoiceRoomNewAudienceActivity activity;

        FansTuanClickListener(VoiceRoomNewAudienceActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            activity.startActivity(new Intent(activity, RoomFansTuanActivity.class).putExtra("identity", "audience").putExtra("userRoomId", activity.userRoomId + ""));
            activity.settingsDialog.dismiss();
        }
    }

    /**
     * Opens ReportActivity from the more menu to report this room. The extras mark the caller as
     * "audience", the report type (leixing) as "room", and the reported id (JubaoID) as userRoomId
     * converted to a string. The more menu is then dismissed.
     */
    static final class ReportClickListener implements View.OnClickListener {
        final VoiceRoomNewAudienceActivity activity;

        ReportClickListener(VoiceRoomNewAudienceActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            activity.startActivity(new Intent(activity, ReportActivity.class).putExtra("identity", "audience").putExtra("leixing", "room").putExtra("JubaoID", activity.userRoomId + ""));
            activity.moreDialog.dismiss();
        }
    }

    /**
     * Opens RoomSettingActivity with the audience identity and room id, but only for a user whose room
     * role is 2. Any other role gets a no-permission message and the more menu stays open.
     */
    static final class RoomSettingClickListener implements View.OnClickListener {
        final VoiceRoomNewAudienceActivity activity;

        RoomSettingClickListener(VoiceRoomNewAudienceActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            // The role is read from roomDataBean, not roomUserBean as the seat handlers use, so
            // roomDataBean must already be filled by the room-data reply before this click.
            if (activity.roomDataBean.getData().getRoomrole() == 2) {
                activity.startActivity(new Intent(activity, RoomSettingActivity.class).putExtra("identity", "audience").putExtra("userRoomId", activity.userRoomId + ""));
                activity.moreDialog.dismiss();
            } else {
                com.blankj.utilcode.util.ToastUtils.showLong("暂无权限！");
            }
        }
    }
}
