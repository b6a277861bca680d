package com.torteren.secondmoveliveproject.TXKit;

/** The signed-in user's IM-side state kept in the app: the avatar shown in chats. */
public final class TencentImManager {
    private static final TencentImManager INSTANCE = new TencentImManager();
    private String avatar;

    private TencentImManager() {
    }

    public static TencentImManager getInstance() {
        return INSTANCE;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }
}
