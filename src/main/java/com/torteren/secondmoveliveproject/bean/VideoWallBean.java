package com.torteren.secondmoveliveproject.bean;

/** One video of the video wall: its owner (id = the owner's user id, usercode = IM id, nick, sex, online) and the video. */
public class VideoWallBean {
    private int id;
    private String usercode;
    private String nick;
    private int sex;
    private int onlinestatus;
    private String video;
    private String cover;
    private int likeNum;

    public int getId() { return id; }
    public String getUsercode() { return usercode; }
    public String getNick() { return nick; }
    public int getSex() { return sex; }
    public int getOnlinestatus() { return onlinestatus; }
    public String getVideo() { return video; }
    public String getCover() { return cover; }
    public int getLikeNum() { return likeNum; }
    public void setLikeNum(int likeNum) { this.likeNum = likeNum; }
}
