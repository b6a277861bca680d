/*
 * Holds one discover-feed post as a Serializable bean. Most fields are read-only. id, dzstate,
 * givenum and commentnum also have setters, so a holder can update those four in place while the
 * rest keep their filled values.
 */
package com.torteren.secondmoveliveproject.bean;

import java.io.Serializable;

/** A post on the circle square's discover feed (lon carries its circle's id, lat the circle's name; dzstate 1 liked). */
public class FindDynamicBean implements Serializable {
    private int id;
    private int userid;
    private String nick;
    private String pic;
    private String content;
    /**
     * imgs is a single String, not a list, so any split into separate image addresses happens
     * outside this class.
     */
    private String imgs;
    private String medal;
    private String toushi;
    private int isBeckoning;
    private int isJoin;
    private String lon;
    private String lat;
    private int dzstate;
    private int givenum;
    private int commentnum;
    /**
     * createtime is kept as the raw string, and no date parsing happens here.
     */
    private String createtime;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getUserid() { return userid; }
    public String getNick() { return nick; }
    public String getPic() { return pic; }
    public String getContent() { return content; }
    public String getImgs() { return imgs; }
    public String getMedal() { return medal; }
    public String getToushi() { return toushi; }
    public int getIsBeckoning() { return isBeckoning; }
    public int getIsJoin() { return isJoin; }
    public String getLon() { return lon; }
    public String getLat() { return lat; }
    public int getDzstate() { return dzstate; }
    public void setDzstate(int dzstate) { this.dzstate = dzstate; }
    public int getGivenum() { return givenum; }
    public void setGivenum(int givenum) { this.givenum = givenum; }
    public int getCommentnum() { return commentnum; }
    public void setCommentnum(int commentnum) { this.commentnum = commentnum; }
    public String getCreatetime() { return createtime; }
}
