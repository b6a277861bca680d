package com.torteren.secondmoveliveproject.bean;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A room's fans group: its members (extras "userRoomId", "identity"). */
public class RoomFansTuanActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_list);
        TextView title = findViewById(R.id.tv_title);
        LinearLayout list = findViewById(R.id.ll_list);
        title.setText("粉丝团");
        EasyHttp.post(BaseNetWorkAllApi.LIVE_FANS_LIST).params("roomid", getIntent().getStringExtra("userRoomId"))
                .accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String body) {
                        try {
                            JSONObject json = new JSONObject(body);
                            if (json.getInt("code") != 0) {
                                ToastUtils.show(json.getString("msg"));
                                return;
                            }
                            JSONArray fans = json.getJSONArray("data");
                            title.setText("粉丝团(" + fans.length() + ")");
                            for (int i = 0; i < fans.length(); i++) {
                                TextView row = new TextView(RoomFansTuanActivity.this);
                                row.setPadding(30, 20, 30, 20);
                                row.setText(fans.getJSONObject(i).optString("nick"));
                                list.addView(row);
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
