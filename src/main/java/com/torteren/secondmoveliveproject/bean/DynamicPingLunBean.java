/*
 * Holds a post's comments. Each DataBean is one comment, and its replies are nested as HfListBean
 * entries that hold only a nickname and a text. num and dzstate are the only comment fields with
 * setters, so they can be changed in place. Every other field keeps the value it was filled with.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/** The comments of a post: {code, msg, data: [comment with its replies]}. */
public class DynamicPingLunBean {
    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        private int id;
        private int userId;
        private String pic;
        private String nick;
        private int sex;
        private int num;
        private int dzstate;
        private String createtime;
        private String neirong;
        /**
         * hfcount is kept apart from hfList, and nothing here ties it to the list's size.
         */
        private int hfcount;
        /**
         * Stays null unless filled, so check it before iterating over the replies.
         */
        private List<HfListBean> hfList;

        public int getId() { return id; }
        public int getUserId() { return userId; }
        public String getPic() { return pic; }
        public String getNick() { return nick; }
        public int getSex() { return sex; }
        public int getNum() { return num; }
        public void setNum(int num) { this.num = num; }
        public int getDzstate() { return dzstate; }
        public void setDzstate(int dzstate) { this.dzstate = dzstate; }
        public String getCreatetime() { return createtime; }
        public String getNeirong() { return neirong; }
        public int getHfcount() { return hfcount; }
        public List<HfListBean> getHfList() { return hfList; }

        public static class HfListBean {
            private String hfnick;
            private String hfneirong;

            public String getHfnick() { return hfnick; }
            public String getHfneirong() { return hfneirong; }
        }
    }
}
