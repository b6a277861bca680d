/*
 * Lists a room's members and lets a tap put the chosen member on one seat. The seat index comes
 * from "positionWheat" and the seat count from the size of "SeatEntityList". The member reply
 * supplies the room's txcode, which builds one SeatManager shared by every row. A successful
 * invite shows a toast and closes the screen.
 */
package com.torteren.secondmoveliveproject.activity.videolive;

import android.os.Bundle;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.SeatManager;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** The room's members; tapping one puts them on seat "positionWheat" (extras: "SeatEntityList", "userRoomId"). */
public class RoomAdminAllListActivity extends RoomListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("在线成员");
        // The extra is a string, so it is parsed. For example, "2" gives seat 2.
        int seat = Integer.parseInt(getIntent().getStringExtra("positionWheat"));
        // Only the list's size is used, to size the SeatManager.
        int seatCount = ((List<?>) getIntent().getSerializableExtra("SeatEntityList")).size();
        EasyHttp.post(BaseNetWorkAllApi.LIVE_ROOM_MEMBERS).params("roomid", getIntent().getStringExtra("userRoomId"))
                .accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String body) {
                        // Parses the body directly rather than through load(), so the code is not
                        // checked. A body lacking "data" or "list" ends in the catch below with no
                        // rows added.
                        try {
                            JSONObject data = new JSONObject(body).getJSONObject("data");
                            SeatManager seats = new SeatManager(data.getString("txcode"), seatCount);
                            JSONArray users = data.getJSONArray("list");
                            for (int i = 0; i < users.length(); i++) {
                                JSONObject user = users.getJSONObject(i);
                                // Invites by the member's tengxuncode, not the nick. A callback
                                // code of 0 counts as seated and closes the list.
                                addRow(user.optString("nick"), v -> seats.inviteToSeat(seat, user.optString("tengxuncode"), (code, msg) -> {
                                    if (code == 0) {
                                        ToastUtils.show(user.optString("nick") + "已上麦");
                                        finish();
                                    } else {
                                        ToastUtils.show("抱人上麦失败！");
                                    }
                                }));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getMessage());
                    }
                });
    }
}
