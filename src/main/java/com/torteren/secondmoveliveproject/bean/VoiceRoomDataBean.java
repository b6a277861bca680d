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
        private int id;
        private int userid;
        private String roomname;
        private String roomcode;
        private String pic;
        private String roombeiimg;
        private String onlinenum;
        private String roompass;
        private String roomnotice;
        private String txcode;
        private int seatnum;
        private int islahei;
        private int passstate;
        private int roomrole;
        private int isfensi;
        private int lastroomtxcode;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getRoomname() {
            return roomname;
        }

        public void setRoomname(String roomname) {
            this.roomname = roomname;
        }

        public String getRoomcode() {
            return roomcode;
        }

        public void setRoomcode(String roomcode) {
            this.roomcode = roomcode;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getRoombeiimg() {
            return roombeiimg;
        }

        public void setRoombeiimg(String roombeiimg) {
            this.roombeiimg = roombeiimg;
        }

        public String getOnlinenum() {
            return onlinenum;
        }

        public void setOnlinenum(String onlinenum) {
            this.onlinenum = onlinenum;
        }

        public String getRoompass() {
            return roompass;
        }

        public void setRoompass(String roompass) {
            this.roompass = roompass;
        }

        public String getRoomnotice() {
            return roomnotice;
        }

        public void setRoomnotice(String roomnotice) {
            this.roomnotice = roomnotice;
        }

        public String getTxcode() {
            return txcode;
        }

        public void setTxcode(String txcode) {
            this.txcode = txcode;
        }

        public int getSeatnum() {
            return seatnum;
        }

        public void setSeatnum(int seatnum) {
            this.seatnum = seatnum;
        }

        public int getIslahei() {
            return islahei;
        }

        public void setIslahei(int islahei) {
            this.islahei = islahei;
        }

        public int getPassstate() {
            return passstate;
        }

        public void setPassstate(int passstate) {
            this.passstate = passstate;
        }

        public int getRoomrole() {
            return roomrole;
        }

        public void setRoomrole(int roomrole) {
            this.roomrole = roomrole;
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

        public void setLastroomtxcode(int lastroomtxcode) {
            this.lastroomtxcode = lastroomtxcode;
        }
    }
}
