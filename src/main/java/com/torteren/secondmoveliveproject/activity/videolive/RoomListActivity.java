package com.torteren.secondmoveliveproject.activity.videolive;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.request.BaseRequest;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** A titled list of text rows (layout activity_room_list) filled from a server reply. */
public abstract class RoomListActivity extends AppCompatActivity {
    protected TextView title;
    protected LinearLayout list;

    /** What a list makes of a reply with code 0. */
    protected interface Reply {
        void accept(JSONObject json) throws JSONException;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_list);
        title = findViewById(R.id.tv_title);
        list = findViewById(R.id.ll_list);
    }

    /** Adds a row showing [text]; [click] (when not null) answers its tap. */
    protected void addRow(String text, View.OnClickListener click) {
        TextView row = new TextView(this);
        row.setPadding(30, 20, 30, 20);
        row.setText(text);
        if (click != null) row.setOnClickListener(click);
        list.addView(row);
    }

    /** Posts [request] signed in; a reply with code 0 goes to [reply], any other shows its message, as does a failure. */
    protected void load(BaseRequest<?> request, Reply reply) {
        request.accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String body) {
                try {
                    JSONObject json = new JSONObject(body);
                    if (json.getInt("code") != 0) {
                        ToastUtils.show(json.getString("msg"));
                        return;
                    }
                    reply.accept(json);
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
