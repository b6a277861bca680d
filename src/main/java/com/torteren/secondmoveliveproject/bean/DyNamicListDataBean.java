/*
 * Wraps the post-list reply in public code, msg and data fields, with one nested DataBean per
 * post. Most post fields are private and have only getters. Only givenum, dzstate and isBeckoning
 * also have setters, so those three can be changed in place while the rest keep the values they
 * were filled with. The last four fields are public and have no accessors.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/** The server's list of posts: {code, msg, data: [post]}. */
public class DyNamicListDataBean {
    public int code;
    public String msg;
    /**
     * Stays null unless filled, so check it before iterating over the posts.
     */
    public List<DataBean> data;

    public static class DataBean {
        private int id;
        private int userid;
        private String nick;
        private String pic;
        private int sex;
        private String tengxuncode;
        private String medal;
        private String toushi;
        private String fabuTime;
        private String createtime;
        private String message;
        private int givenum;
        private int commentnum;
        private int zhuanfa;
        private int dzstate;
        private int isBeckoning;
        /**
         * Stays null unless filled, so check it before counting or showing images.
         */
        private List<String> imageList;
        /**
         * These fields are read and written directly as public fields, unlike the private fields
         * above.
         */
        public String definition;
        public String imageType;
        public int seconds;
        public String videoCover;

        public int getId() { return id; }
        public int getUserid() { return userid; }
        public String getNick() { return nick; }
        public String getPic() { return pic; }
        public int getSex() { return sex; }
        public String getTengxuncode() { return tengxuncode; }
        public String getMedal() { return medal; }
        public String getToushi() { return toushi; }
        public String getFabuTime() { return fabuTime; }
        public String getCreatetime() { return createtime; }
        public String getMessage() { return message; }
        public int getGivenum() { return givenum; }
        public void setGivenum(int givenum) { this.givenum = givenum; }
        public int getCommentnum() { return commentnum; }
        public int getZhuanfa() { return zhuanfa; }
        public int getDzstate() { return dzstate; }
        public void setDzstate(int dzstate) { this.dzstate = dzstate; }
        public int getIsBeckoning() { return isBeckoning; }
        public void setIsBeckoning(int isBeckoning) { this.isBeckoning = isBeckoning; }
        public List<String> getImageList() { return imageList; }
    }
}
