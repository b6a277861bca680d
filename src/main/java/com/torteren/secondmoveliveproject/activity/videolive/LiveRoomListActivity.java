package com.torteren.secondmoveliveproject.activity.videolive;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.VideoLiveRoomAudienceActivity;
import com.torteren.secondmoveliveproject.activity.VideoLiveRoomMasterActivity;
import com.torteren.secondmoveliveproject.activity.VoiceRoomMasterActivity;
import com.torteren.secondmoveliveproject.activity.VoiceRoomNewAudienceActivity;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The server's live rooms (name and kind): the user's own room opens as its host, any other as a viewer. */
public class LiveRoomListActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_list);
        ((TextView) findViewById(R.id.tv_title)).setText("直播间");
        LinearLayout list = findViewById(R.id.ll_list);
        int me = UserInfoHelper.getUserInfo(this).getData().getId();
        EasyHttp.post(BaseNetWorkAllApi.LIVE_ROOM_LIST).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String body) {
                try {
                    JSONObject json = new JSONObject(body);
                    if (json.getInt("code") != 0) {
                        ToastUtils.show(json.getString("msg"));
                        return;
                    }
                    JSONArray rooms = json.getJSONArray("data");
                    for (int i = 0; i < rooms.length(); i++) {
                        JSONObject room = rooms.getJSONObject(i);
                        boolean voice = "voice".equals(room.optString("kind")), mine = room.optInt("userid") == me;
                        Intent intent = new Intent(LiveRoomListActivity.this, voice ? mine ? VoiceRoomMasterActivity.class : VoiceRoomNewAudienceActivity.class
                                : mine ? VideoLiveRoomMasterActivity.class : VideoLiveRoomAudienceActivity.class).putExtra("userRoomId", room.optString("id"));
                        if (!voice && mine) intent.putExtra("txRoomId", room.optString("txcode"));
                        TextView row = new TextView(LiveRoomListActivity.this);
                        row.setPadding(30, 20, 30, 20);
                        row.setText(room.optString("roomname") + " · " + (voice ? "语音房" : "视频直播"));
                        row.setOnClickListener(v -> startActivity(intent));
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
