/*
 * Holds one room's details as a read-only wrapper with code, msg and a DataBean whose fields are
 * private and have getters. isfensi is the only field with a setter, so it is the one value a
 * holder can change in place. Every other field keeps the value it was filled with.
 */
package com.torteren.secondmoveliveproject.bean;

/** A room's detail as the server sends it (voice and video rooms alike); roomrole/islahei/isfensi are the caller's. */
public class VoiceRoomDataBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int userid;
        private String roomname;
        private String roomcode;
        private String pic;
        private String roombeiimg;
        /**
         * onlinenum is a String, so it must be parsed before any arithmetic on the online count.
         */
        private String onlinenum;
        /**
         * roompass and passstate are separate fields, and nothing here checks one against the
         * other.
         */
        private String roompass;
        private String roomnotice;
        private String txcode;
        /**
         * seatnum is 0 when not filled, so a loop over the seats would run zero times.
         */
        private int seatnum;
        private int islahei;
        private int passstate;
        private int roomrole;
        private int isfensi;
        /**
         * lastroomtxcode is an int while txcode is a String, so compare them only after converting
         * one to the other's type.
         */
        private int lastroomtxcode;

        public int getUserid() {
            return userid;
        }

        public String getRoomname() {
            return roomname;
        }

        public String getRoomcode() {
            return roomcode;
        }

        public String getPic() {
            return pic;
        }

        public String getRoombeiimg() {
            return roombeiimg;
        }

        public String getOnlinenum() {
            return onlinenum;
        }

        public String getRoompass() {
            return roompass;
        }

        public String getRoomnotice() {
            return roomnotice;
        }

        public String getTxcode() {
            return txcode;
        }

        public int getSeatnum() {
            return seatnum;
        }

        public int getIslahei() {
            return islahei;
        }

        public int getPassstate() {
            return passstate;
        }

        public int getRoomrole() {
            return roomrole;
        }

        public int getIsfensi() {
            return isfensi;
        }

        public void setIsfensi(int isfensi) {
            this.isfensi = isfensi;
        }

        public int getLastroomtxcode() {
            return lastroomtxcode;
        }
    }
}
