/*
 * Holds another user's page as a reply wrapper with public code, msg and data fields. Only the
 * nested DataBean is Serializable, so the DataBean can go through Java serialization and the
 * wrapper cannot.
 */
package com.torteren.secondmoveliveproject.bean;

import java.io.Serializable;

/** A user's public page: {code, msg, data}. */
public class GetOtherUserDataBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean implements Serializable {
        private int id;
        private String nick;
        private String pic;
        private int sex;
        private String usercode;
        private String xingxiang;
        /**
         * These public fields have no getters and are read and written directly. minGroupId is
         * held as a String.
         */
        public String minGroupId;
        public int trendsNum;
        public String minGroupName;
        public String groupHeads;
        public String definition;
        public int isJoin;

        public int getId() { return id; }
        public String getNick() { return nick; }
        public String getPic() { return pic; }
        public int getSex() { return sex; }
        public String getUsercode() { return usercode; }
        public String getXingxiang() { return xingxiang; }
    }
}
