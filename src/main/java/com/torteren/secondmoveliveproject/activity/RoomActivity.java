/*
 * Base of the live room screens. initView wires the shared views, the emoji row and the more
 * button, then calls the subclass's enter, which loads the room and calls joinRoomGroup. Joining
 * sets groupId, and both IM listeners compare events against it, so traffic from other groups is
 * dropped. Group custom messages are decoded from UTF-8 JSON and go to onRoomMessage, one-to-one
 * messages go to onUserMessage, and member changes reload the member row. Subclasses supply enter,
 * sendEmoji and showMore and may override the empty hooks. post adds room id, token and time stamp
 * to every server call, and onDestroy removes both listeners.
 */
package com.torteren.secondmoveliveproject.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseListAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.IntConsumer;
import java.util.function.IntFunction;

/**
 * What the four room screens share: the header, the room chat (IM group custom messages carrying
 * RoomMessageDataBean.MessageDataBean JSON), the emoji row, the online members, and menus as popups.
 */
abstract class RoomActivity extends BaseActivity {
    /**
     * Room id from the intent, attached as roomid to every request built by post.
     */
    String userRoomId;
    /**
     * Null until joinRoomGroup runs; the listeners match incoming events against it, and leaveRoom
     * quits IM only when it is set.
     */
    String groupId;
    ImageView iv_roonBeijing;
    ImageView room_heard_imageview;
    TextView tv_room_Name;
    TextView tv_RoomID;
    TextView tv_RoomPeopleNum;
    RecyclerView rv_message;
    /**
     * Shared by reference with messageAdapter, so additions show up after notifyDataSetChanged.
     */
    final List<RoomMessageDataBean.MessageDataBean> messageList = new ArrayList<>();
    RoomMessageAdapter messageAdapter;
    final Gson gson = new Gson();

    private final V2TIMSimpleMsgListener msgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] data) {
            // The call is made on the SDK's groupID, so a null groupId before joining just fails
            // the check instead of throwing.
            if (groupID.equals(groupId)) {
                onRoomMessage(gson.fromJson(new String(data, StandardCharsets.UTF_8), RoomMessageDataBean.MessageDataBean.class));
            }
        }

        @Override
        public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] data) {
            // Not filtered by group: every one-to-one custom message received while the listener
            // is registered reaches onUserMessage.
            onUserMessage(sender.getUserID(), gson.fromJson(new String(data, StandardCharsets.UTF_8), RoomMessageDataBean.MessageDataBean.class));
        }
    };
    private final V2TIMGroupListener groupListener = new V2TIMGroupListener() {
        @Override
        public void onGroupAttributeChanged(String groupID, Map<String, String> map) {
            if (groupID.equals(groupId)) onSeatsChanged(map);
        }

        @Override
        public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
            // Any entry or exit reloads the whole member row from the server instead of patching
            // it.
            if (groupID.equals(groupId)) loadMembers();
        }

        @Override
        public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
            if (groupID.equals(groupId)) loadMembers();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_room;
    }

    @Override
    public void initData() {
        userRoomId = getIntent().getStringExtra("userRoomId");
    }

    @Override
    public void initView() {
        iv_roonBeijing = findViewById(R.id.iv_roonBeijing);
        room_heard_imageview = findViewById(R.id.room_heard_imageview);
        tv_room_Name = findViewById(R.id.tv_room_Name);
        tv_RoomID = findViewById(R.id.tv_RoomID);
        tv_RoomPeopleNum = findViewById(R.id.tv_RoomPeopleNum);
        rv_message = findViewById(R.id.rv_message);
        rv_message.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new RoomMessageAdapter(this, messageList);
        rv_message.setAdapter(messageAdapter);
        View emojis = findViewById(R.id.ll_emoji);
        // The emoji icon toggles the row between shown and gone.
        findViewById(R.id.iv_emoji).setOnClickListener(v -> emojis.setVisibility(emojis.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // Each child of the emoji row is cast to TextView; its text is exactly what gets sent.
        for (int i = 0; i < ((ViewGroup) emojis).getChildCount(); i++) {
            TextView emoji = (TextView) ((ViewGroup) emojis).getChildAt(i);
            emoji.setOnClickListener(v -> {
                emojis.setVisibility(View.GONE);
                // Type 3 carries the emoji as its text; the row closes before the subclass sends
                // the message.
                sendEmoji(myMessage(3, emoji.getText().toString()));
            });
        }
        findViewById(R.id.iv_more).setOnClickListener(v -> showMore());
        enter();
    }

    /** Loads the room and joins it. */
    abstract void enter();

    /** Sends an emoji message through the screen's own sender. */
    abstract void sendEmoji(RoomMessageDataBean.MessageDataBean bean);

    abstract void showMore();

    void onSeatsChanged(Map<String, String> map) {
    }

    /** A message from another member: shown in the room chat; a kick (type 7) naming this user puts them out. */
    void onRoomMessage(RoomMessageDataBean.MessageDataBean bean) {
        // A kick message carries the kicked user's IM id as its text. A match with this user's
        // tengxuncode makes this user leave, and the kick message itself is not added to the chat.
        if (bean.getMessageType() == 7 && (userDataBean.tengxuncode + "").equals(bean.getMessage())) {
            ToastUtils.show("你已被踢出房间");
            // With a null callback the IM quit result is not awaited.
            leaveRoom(null);
            return;
        }
        addMessage(bean);
    }

    /** A one-to-one message from [userId] to this user, e.g. a link-mic request to the anchor. */
    void onUserMessage(String userId, RoomMessageDataBean.MessageDataBean bean) {
    }

    /**
     * Builds an outgoing message stamped with the current user's picture, id, name, sex and IM id.
     * Each value is turned into a string with "" +, so a null field becomes the text "null".
     */
    RoomMessageDataBean.MessageDataBean myMessage(int type, String text) {
        RoomMessageDataBean.MessageDataBean bean = new RoomMessageDataBean.MessageDataBean();
        bean.setMessage(text);
        bean.setMessageType(type);
        bean.setPic(userDataBean.pic + "");
        bean.setUserid(userDataBean.userId + "");
        bean.setName(userDataBean.nick + "");
        bean.setSex(userDataBean.sex + "");
        bean.setTXuserId(userDataBean.tengxuncode + "");
        return bean;
    }

    /**
     * Appends the message, redraws the whole list, then scrolls so the newest line is visible.
     */
    void addMessage(RoomMessageDataBean.MessageDataBean bean) {
        messageList.add(bean);
        messageAdapter.notifyDataSetChanged();
        scrollToLatestMessage();
    }

    void scrollToLatestMessage() {
        // An empty list has no last position, so no scroll happens; with 5 messages the list
        // scrolls to position 4.
        if (!messageList.isEmpty()) rv_message.scrollToPosition(messageList.size() - 1);
    }

    /** Joins the room's IM group (with the user's name and picture as IM profile) and listens to it. */
    void joinRoomGroup(String group, Runnable joined) {
        // Set before the listeners are registered, so their first check already sees this group.
        groupId = group;
        V2TIMUserFullInfo me = new V2TIMUserFullInfo();
        me.setNickname(userDataBean.nick);
        me.setFaceUrl(userDataBean.pic);
        // The null callback means the profile update's result is ignored and the join does not
        // wait for it.
        V2TIMManager.getInstance().setSelfInfo(me, null);
        V2TIMManager.getInstance().addSimpleMsgListener(msgListener);
        V2TIMManager.getInstance().addGroupListener(groupListener);
        V2TIMManager.getInstance().joinGroup(group, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The member load and the joined action run only after a successful join; on
                // failure the error text is shown and joined never runs.
                loadMembers();
                if (joined != null) joined.run();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }

    /** The room's online members as a row of names; a tap opens that user's card. */
    void loadMembers() {
        // The row is looked up at call time and captured, so the reply fills this same row.
        LinearLayout row = findViewById(R.id.ll_members);
        post(BaseNetWorkAllApi.LIVE_ROOM_MEMBERS).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String body) {
                try {
                    // The reply must contain data.list. If it does not, a JSONException is thrown
                    // before any view is removed, the trace is printed and the old names stay; if
                    // one entry is bad, only the names added before it remain.
                    JSONArray users = new JSONObject(body).getJSONObject("data").getJSONArray("list");
                    // The row is cleared only after the list has parsed, so each reload replaces
                    // the names instead of adding to them.
                    row.removeAllViews();
                    for (int i = 0; i < users.length(); i++) {
                        JSONObject user = users.getJSONObject(i);
                        TextView name = new TextView(RoomActivity.this);
                        name.setPadding(12, 6, 12, 6);
                        name.setText(user.optString("nick"));
                        // user is captured per pass, so each name passes its own user's id to
                        // onMemberClick, which does nothing unless a subclass overrides it.
                        name.setOnClickListener(v -> onMemberClick(user.optString("id")));
                        row.addView(name);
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

    void onMemberClick(String userId) {
    }

    PostRequest post(String path) {
        // Every request gets roomid, an access token and a time stamp; callers chain further
        // params onto the returned request.
        return EasyHttp.post(path).params("roomid", userRoomId + "").accessToken(true).timeStamp(true);
    }

    /** Sends a typed room password; the server lets the caller in with passstate 0, else [refuse] runs. */
    void checkPassword(String password, Runnable enter, Runnable refuse) {
        // The reply's code is checked before passstate. For example, code 0 with passstate 0 runs
        // enter, code 0 with any other passstate runs refuse, and a non-zero code only shows a
        // toast, so neither runnable runs.
        post(BaseNetWorkAllApi.LIVE_ROOM_DETAIL).params("roompass", password).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String body) {
                VoiceRoomDataBean room = new Gson().fromJson(body, VoiceRoomDataBean.class);
                if (room.getCode() != 0) {
                    ToastUtils.showToast(room.getMsg());
                } else if (room.getData().getPassstate() == 0) {
                    enter.run();
                } else {
                    refuse.run();
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(e.getMessage());
            }
        });
    }

    /** Leaves the room on the server and in IM, then closes the screen. */
    void leaveRoom(V2TIMCallback quit) {
        // The server exit result is not awaited; the IM quit and finish follow straight away.
        post(BaseNetWorkAllApi.LIVE_ROOM_EXIT).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onError(ApiException e) {
            }
        });
        // quit receives the IM result only if a group was joined; without groupId it is never
        // called.
        if (groupId != null) V2TIMManager.getInstance().quitGroup(groupId, quit);
        finish();
    }

    /** A menu popup: pairs of label and click listener (a null listener makes a plain line); the window dims. */
    PopupWindow menu(Object... items) {
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(0xFFFFFFFF);
        // Items are read in pairs, a label at each even index and its listener after it. For
        // example, menu("A", l, "B", null) gives two lines, and only A reacts to a tap.
        for (int i = 0; i < items.length; i += 2) {
            TextView item = new TextView(this);
            item.setPadding(40, 28, 40, 28);
            item.setGravity(Gravity.CENTER);
            item.setText((String) items[i]);
            if (items[i + 1] != null) item.setOnClickListener((View.OnClickListener) items[i + 1]);
            box.addView(item);
        }
        return show(box);
    }

    PopupWindow show(View content) {
        // A full-width popup whose height follows its content; the last argument makes it
        // focusable.
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Sets the activity window to half opacity while the popup shows.
        attributes.alpha = 0.5f;
        getWindow().setAttributes(attributes);
        // Shown at the bottom, anchored to the decor view of this window.
        popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return popup;
    }

    @Override
    protected void onDestroy() {
        // Removes both listeners added in joinRoomGroup, so IM events stop reaching this screen
        // once it is destroyed.
        V2TIMManager.getInstance().removeSimpleMsgListener(msgListener);
        V2TIMManager.getInstance().removeGroupListener(groupListener);
        super.onDestroy();
    }

    /** The room chat: "name：text" a line, the room notice (type 5) as "公告：text". */
    static final class RoomMessageAdapter extends BaseListAdapter {
        private final List<RoomMessageDataBean.MessageDataBean> messages;

        RoomMessageAdapter(RoomActivity activity, List<RoomMessageDataBean.MessageDataBean> messages) {
            super(activity, messages);
            this.messages = messages;
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_room_message;
        }

        @Override
        public void onBind(BaseViewHolder holder, int position) {
            RoomMessageDataBean.MessageDataBean bean = messages.get(position);
            // Type 5 shows 公告 in place of the sender's name; for example, a message from sender X
            // with text hi reads X：hi.
            holder.getTextView(R.id.tv_msg).setText((bean.getMessageType() == 5 ? "公告" : bean.getName()) + "：" + bean.getMessage());
        }
    }

    /** A seat grid: the label of each seat, and what a tap on it does. */
    static final class SeatAdapter extends BaseListAdapter {
        /**
         * label maps a seat position to its text; click receives the tapped position.
         */
        private final IntFunction<String> label;
        private final IntConsumer click;

        SeatAdapter(RoomActivity activity, List<?> seats, IntFunction<String> label, IntConsumer click) {
            super(activity, seats);
            this.label = label;
            this.click = click;
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_room_seat;
        }

        @Override
        public void onBind(BaseViewHolder holder, int position) {
            holder.getTextView(R.id.tv_seat).setText(label.apply(position));
            // The listener is set again on every bind, so a recycled row reports its current
            // position.
            holder.itemView.setOnClickListener(v -> click.accept(position));
        }
    }
}
