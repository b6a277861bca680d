/*
 * Edits a room's name, notice and password. onCreate fetches the room's detail into the three
 * fields, and the save button posts all three back with the room id. Loading and saving are
 * separate requests, so a save tapped before the detail arrives sends whatever the fields hold at
 * that moment.
 */
package com.torteren.secondmoveliveproject.activity.videolive;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** A room's name, notice and password (empty: no password), saved to the server (extra "userRoomId"). */
public class RoomSettingActivity extends AppCompatActivity {
    private EditText name, notice, pass;
    /**
     * Comes from the "userRoomId" extra. Both the detail request and the save request send it as
     * "roomid".
     */
    private String roomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_setting);
        name = findViewById(R.id.et_room_name);
        notice = findViewById(R.id.et_room_notice);
        pass = findViewById(R.id.et_room_pass);
        roomId = getIntent().getStringExtra("userRoomId");
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
        EasyHttp.post(BaseNetWorkAllApi.LIVE_ROOM_DETAIL).params("roomid", roomId).accessToken(true).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String body) {
                        VoiceRoomDataBean room = new Gson().fromJson(body, VoiceRoomDataBean.class);
                        // A non-zero code leaves the fields as they are without any message. Only
                        // onError shows one.
                        if (room.getCode() != 0) return;
                        name.setText(room.getData().getRoomname());
                        notice.setText(room.getData().getRoomnotice());
                        pass.setText(room.getData().getRoompass());
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    private void save() {
        // Sends each field's text as typed, with no trimming or checks.
        EasyHttp.post(BaseNetWorkAllApi.LIVE_ROOM_SETTING).params("roomid", roomId)
                .params("roomname", name.getText().toString()).params("roomnotice", notice.getText().toString())
                .params("roompass", pass.getText().toString()).accessToken(true).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String body) {
                        try {
                            JSONObject json = new JSONObject(body);
                            // The server's message is shown on success and failure alike. Only
                            // code 0 also closes the screen, and a body that is not JSON is only
                            // logged.
                            ToastUtils.show(json.getString("msg"));
                            if (json.getInt("code") == 0) finish();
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
