package com.torteren.secondmoveliveproject.TXKit.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torteren.secondmoveliveproject.base.BaseActivityNew;

/** The one chat screen: a private chat (C2C) with an IM user, or a group's chat. */
public class ChatActivity extends BaseActivityNew {
    public static final String EXTRA_ID = "chatId";
    public static final String EXTRA_NAME = "chatName";
    public static final String EXTRA_TYPE = "chatType";

    /** Opens the chat with [id]; [type] tells who opens it (e.g. "master" from a room's host). */
    public static void startChat(Context context, String id, String name, String type) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_TYPE, type);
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
        setTitle(getIntent().getStringExtra(EXTRA_NAME));
    }
}
