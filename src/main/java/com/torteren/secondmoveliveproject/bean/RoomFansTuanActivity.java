/*
 * Reuses RoomListActivity's screen to list a room's fans group. It posts the room id from the
 * userRoomId extra to the fans-list endpoint. The callback then puts the member count in the title
 * and adds one row per member nickname.
 */
package com.torteren.secondmoveliveproject.bean;

import android.os.Bundle;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.activity.videolive.RoomListActivity;

import org.json.JSONArray;

/** A room's fans group: its members (extras "userRoomId", "identity"). */
public class RoomFansTuanActivity extends RoomListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This plain title shows until the reply arrives and replaces it with the counted title.
        title.setText("粉丝团");
        load(EasyHttp.post(BaseNetWorkAllApi.LIVE_FANS_LIST).params("roomid", getIntent().getStringExtra("userRoomId")), json -> {
            JSONArray fans = json.getJSONArray("data");
            title.setText("粉丝团(" + fans.length() + ")");
            for (int i = 0; i < fans.length(); i++) addRow(fans.getJSONObject(i).optString("nick"), null);
        });
    }
}
