/*
 * Runs one conversation on the V2TIM IM SDK, in private (C2C) or group mode, chosen from the type
 * extra. onCreate registers a listener that appends matching incoming messages, then loads up to
 * 50 past messages, after joining the group in group mode. Each send goes through one callback
 * that appends the sent message on success, whether typed text or a red-packet custom message
 * built from RedPackActivity's result. Rows are plain TextViews whose text and red-packet tap come
 * from decoding custom messages as JSON. onDestroy unregisters the listener.
 */
package com.torteren.secondmoveliveproject.TXKit.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.by.im.message.ImDestinyPoolMessage;
import com.by.im.ui.CustomImageManagerActivity;
import com.by.im.ui.RedPackActivity;
import com.by.im.ui.RedPackDetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.torteren.secondmoveliveproject.activity.group.GroupSettingActivity;
import com.torteren.secondmoveliveproject.base.BaseActivityNew;
import com.torteren.secondmoveliveproject.bean.WrapperBean;
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean;
import com.torteren.secondmoveliveproject.databinding.ActivityChatBinding;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The one chat screen: a private chat (C2C) with an IM user, or a group's chat (chatType 2), on the IM. Shows the
 * history and what arrives, sends text, red packets (RedPackActivity's result, sent as a custom message; a tap opens
 * RedPackDetailActivity) and shows destiny-pool reply cards.
 */
public class ChatActivity extends BaseActivityNew {
    /**
     * Intent keys shared by startChat and onCreate.
     */
    public static final String EXTRA_ID = "chatId";
    public static final String EXTRA_NAME = "chatName";
    public static final String EXTRA_TYPE = "chatType";
    /**
     * Group mode needs the type extra to be an Integer equal to this value; any other value or
     * type means a private chat.
     */
    private static final int GROUP = 2;
    /**
     * Links openRedPack's launch to the branch in onActivityResult.
     */
    private static final int REQUEST_RED_PACK = 11;

    private ActivityChatBinding binding;
    private String chatId;
    private boolean group;
    /**
     * Displayed in this order: a history load replaces it, and sends and arrivals append to it.
     */
    private final List<V2TIMMessage> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private final V2TIMAdvancedMsgListener listener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            // In group mode, any message of this group is shown. In private mode, only messages
            // with no group ID sent by chatId are shown, so group traffic from the same user stays
            // out.
            if (group ? chatId.equals(msg.getGroupID()) : msg.getGroupID() == null && chatId.equals(msg.getSender())) show(msg);
        }
    };

    /** Opens the chat with [id]; [type] tells who opens it (e.g. "master" from a room's host). */
    public static void startChat(Context context, String id, String name, String type) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_TYPE, type);
        // Starting from a non-Activity context, such as the application, needs a new task.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startChat(Context context, String id, String name) {
        startChat(context, id, name, "");
    }

    public static void start(Context context, String id, String name) {
        startChat(context, id, name, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        fitStatusBar(binding.llRoot);
        // String.valueOf keeps chatId non-null, so the equals calls in the listener cannot throw.
        chatId = String.valueOf(getIntent().getStringExtra(EXTRA_ID));
        Object type = getIntent().getExtras() != null ? getIntent().getExtras().get(EXTRA_TYPE) : null;
        group = type instanceof Integer && (Integer) type == GROUP;
        binding.tvChatName.setText(getIntent().getStringExtra(EXTRA_NAME));
        binding.rvMessages.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMessages.setAdapter(adapter);
        binding.tvSend.setOnClickListener(v -> sendText());
        binding.tvEmoji.setOnClickListener(v -> startActivity(new Intent(this, CustomImageManagerActivity.class)));
        binding.tvRedPack.setOnClickListener(v -> openRedPack());
        binding.tvGroupSetting.setVisibility(group ? android.view.View.VISIBLE : android.view.View.GONE);
        binding.tvGroupSetting.setOnClickListener(v -> openGroupSetting());
        // Added once per screen and removed in onDestroy; until then every new message passes
        // through the filter in listener.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener);
        if (group) {
            // The IM learns of a group's members from the screens that show the group.
            V2TIMManager.getInstance().joinGroup(chatId, "", new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    // History loads only after the join succeeds. On failure the user sees only
                    // the toast, and the list stays empty.
                    loadHistory();
                }

                @Override
                public void onError(int code, String desc) {
                    ToastUtils.show(desc);
                }
            });
        } else {
            loadHistory();
        }
    }

    private void loadHistory() {
        V2TIMValueCallback<List<V2TIMMessage>> callback = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                // Copied before reversing, so the SDK's list is not changed. The reversed order is
                // what the adapter displays, with later arrivals appended below.
                List<V2TIMMessage> oldestFirst = new ArrayList<>(list);
                Collections.reverse(oldestFirst);
                // Clearing first makes a repeated load replace the list rather than duplicate it.
                messages.clear();
                messages.addAll(oldestFirst);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        };
        // Asks for at most 50 messages, with no message given to page from.
        if (group) V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatId, 50, null, callback);
        else V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatId, 50, null, callback);
    }

    private void show(V2TIMMessage msg) {
        messages.add(msg);
        // Notifies only the new last row and scrolls to it; with 10 messages already shown, the
        // new one becomes row 10.
        adapter.notifyItemInserted(messages.size() - 1);
        binding.rvMessages.scrollToPosition(messages.size() - 1);
    }

    /**
     * Shared by text and custom sends. The message the SDK returns is appended only on success, so
     * a failed send shows only a toast.
     */
    private final V2TIMValueCallback<V2TIMMessage> sent = new V2TIMValueCallback<V2TIMMessage>() {
        @Override
        public void onSuccess(V2TIMMessage msg) {
            show(msg);
        }

        @Override
        public void onError(int code, String desc) {
            ToastUtils.show(desc);
        }
    };

    private void sendText() {
        String text = binding.etMessage.getText().toString().trim();
        // Blank or all-space input sends nothing. Otherwise the box is cleared before the send
        // result comes back.
        if (text.isEmpty()) return;
        binding.etMessage.setText("");
        if (group) V2TIMManager.getInstance().sendGroupTextMessage(text, chatId, 0, sent);
        else V2TIMManager.getInstance().sendC2CTextMessage(text, chatId, sent);
    }

    private void openRedPack() {
        Intent intent = new Intent(this, RedPackActivity.class);
        if (group) {
            // A group chat passes red_type 3 and the group ID. A private chat passes red_type 2,
            // chatId as both receiver IDs, and the chat name.
            intent.putExtra("red_type", 3).putExtra("group_id", chatId);
        } else {
            intent.putExtra("red_type", 2).putExtra("receiver_id", chatId).putExtra("receiver_chat_id", chatId)
                    .putExtra("receiver_nickname", getIntent().getStringExtra(EXTRA_NAME));
        }
        startActivityForResult(intent, REQUEST_RED_PACK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled results and a missing Intent.
        if (requestCode != REQUEST_RED_PACK || resultCode != RESULT_OK || data == null) return;
        JsonObject packet = new JsonObject();
        packet.addProperty("redId", data.getStringExtra("redId"));
        // selectType falls back to 3 when the result carries none.
        packet.addProperty("selectType", data.getIntExtra("selectType", 3));
        packet.addProperty("content", data.getStringExtra("content"));
        // UTF-8 here matches the UTF-8 decoding in custom, so the packet is read back as JSON with
        // redId.
        byte[] bytes = packet.toString().getBytes(StandardCharsets.UTF_8);
        if (group) V2TIMManager.getInstance().sendGroupCustomMessage(bytes, chatId, 0, sent);
        else V2TIMManager.getInstance().sendC2CCustomMessage(bytes, chatId, sent);
    }

    private void openGroupSetting() {
        JsonObject body = new JsonObject();
        // JSON body {userId, groupId}. With upJson set, BaseRequest posts it as application/json
        // with no form fields.
        body.addProperty("userId", UserInfoHelper.getUserInfo(this).getData().getId());
        body.addProperty("groupId", chatId);
        EasyHttp.post(BaseNetWorkAllApi.GROUP_INFO).upJson(body.toString()).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                WrapperBean<GroupInfoBean> reply = new Gson().fromJson(json, new TypeToken<WrapperBean<GroupInfoBean>>() {}.getType());
                // Code 0 in the wrapper means success; any other code shows the wrapper's message.
                if (reply.getCode() == 0) {
                    startActivity(new Intent(ChatActivity.this, GroupSettingActivity.class).putExtra("data", reply.getData()));
                } else {
                    ToastUtils.show(reply.getMsg());
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getMessage());
            }
        });
    }

    /** A custom message's JSON: a red packet ({redId, content}) or a destiny-pool reply card. */
    private static JsonObject custom(V2TIMMessage msg) {
        // Non-custom messages return null. So does custom data that is not a JSON object, since
        // parsing or getAsJsonObject throws a RuntimeException; callers then fall back to the text
        // path.
        if (msg.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) return null;
        try {
            return JsonParser.parseString(new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String describe(V2TIMMessage msg) {
        JsonObject json = custom(msg);
        // Text messages show their text; messages without a text element show an empty string
        // after the sender.
        if (json == null) return msg.getTextElem() != null ? msg.getTextElem().getText() : "";
        // Any custom JSON with redId is a red packet, e.g. {redId, content:"hi"} shows "[红包] hi";
        // content is optional.
        if (json.has("redId")) return "[红包] " + (json.has("content") ? json.get("content").getAsString() : "");
        // Any other custom JSON is read as a destiny-pool card, with the post text above the reply
        // text.
        ImDestinyPoolMessage card = new Gson().fromJson(json, ImDestinyPoolMessage.class);
        return "[缘分池] " + card.getSendText() + "\n" + card.getReplyText();
    }

    private class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setPadding(24, 16, 24, 16);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            V2TIMMessage msg = messages.get(position);
            // Falls back to the sender's user ID when the message has no nickname.
            String who = TextUtils.isEmpty(msg.getNickName()) ? msg.getSender() : msg.getNickName();
            ((TextView) holder.itemView).setText(who + ": " + describe(msg));
            JsonObject json = custom(msg);
            // Set on every bind, and to null for other rows, so a recycled view does not keep an
            // earlier red packet's click.
            holder.itemView.setOnClickListener(json != null && json.has("redId")
                    ? v -> startActivity(new Intent(ChatActivity.this, RedPackDetailActivity.class).putExtra("redId", json.get("redId").getAsString()))
                    : null);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    @Override
    protected void onDestroy() {
        // The message manager keeps a registered listener until it is removed. Without this call,
        // arriving messages would keep calling show on a destroyed screen.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener);
        super.onDestroy();
    }
}
