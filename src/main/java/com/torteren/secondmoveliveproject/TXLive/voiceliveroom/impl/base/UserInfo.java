/*
 * Plain holder of a user's name, id, avatar URL and custom data.
 */
package com.torteren.secondmoveliveproject.TXLive.voiceliveroom.impl.base;

public class UserInfo {
    public String userName;
    public String userId;
    public String avatarURL;
    public String userDefined;
}
