/*
 * Lists the server's live rooms and opens each one as host or viewer, depending on who owns it.
 * After the shared setup, one request fills the rows. Each room's kind and owner id pick one of
 * four screens, and its intent is built once and reused by the row's tap.
 */
package com.torteren.secondmoveliveproject.activity.videolive;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.activity.VideoLiveRoomAudienceActivity;
import com.torteren.secondmoveliveproject.activity.VideoLiveRoomMasterActivity;
import com.torteren.secondmoveliveproject.activity.VoiceRoomMasterActivity;
import com.torteren.secondmoveliveproject.activity.VoiceRoomNewAudienceActivity;
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/** The server's live rooms (name and kind): the user's own room opens as its host, any other as a viewer. */
public class LiveRoomListActivity extends RoomListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("直播间");
        // Read once before the request. Each room's userid is compared with it to decide
        // ownership.
        int me = UserInfoHelper.getUserInfo(this).getData().getId();
        load(EasyHttp.post(BaseNetWorkAllApi.LIVE_ROOM_LIST), json -> {
            JSONArray rooms = json.getJSONArray("data");
            for (int i = 0; i < rooms.length(); i++) {
                JSONObject room = rooms.getJSONObject(i);
                boolean voice = "voice".equals(room.optString("kind")), mine = room.optInt("userid") == me;
                // A voice room opens VoiceRoomMasterActivity for its owner and
                // VoiceRoomNewAudienceActivity for others. Any other kind opens
                // VideoLiveRoomMasterActivity or VideoLiveRoomAudienceActivity in the same way.
                Intent intent = new Intent(this, voice ? mine ? VoiceRoomMasterActivity.class : VoiceRoomNewAudienceActivity.class
                        : mine ? VideoLiveRoomMasterActivity.class : VideoLiveRoomAudienceActivity.class).putExtra("userRoomId", room.optString("id"));
                // Only the video host screen also gets the room's txcode as "txRoomId".
                if (!voice && mine) intent.putExtra("txRoomId", room.optString("txcode"));
                addRow(room.optString("roomname") + " · " + (voice ? "语音房" : "视频直播"), v -> startActivity(intent));
            }
        });
    }
}
