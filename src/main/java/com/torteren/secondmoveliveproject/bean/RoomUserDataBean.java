package com.torteren.secondmoveliveproject.bean;

/** One user as seen in a room (the card, the anchor, the caller's own rights). */
public class RoomUserDataBean {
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
        private String tengxuncode;
        private String nick;
        private String pic;
        private String sex;
        private int guanzhuState;
        private int fansnumall;
        private int guanzhu;
        private int isjinyan;
        private int kickOut;
        private int yinpinzb;
        private int roomrole;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTengxuncode() {
            return tengxuncode;
        }

        public void setTengxuncode(String tengxuncode) {
            this.tengxuncode = tengxuncode;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public int getGuanzhuState() {
            return guanzhuState;
        }

        public void setGuanzhuState(int guanzhuState) {
            this.guanzhuState = guanzhuState;
        }

        public int getFansnumall() {
            return fansnumall;
        }

        public void setFansnumall(int fansnumall) {
            this.fansnumall = fansnumall;
        }

        public int getGuanzhu() {
            return guanzhu;
        }

        public void setGuanzhu(int guanzhu) {
            this.guanzhu = guanzhu;
        }

        public int getIsjinyan() {
            return isjinyan;
        }

        public void setIsjinyan(int isjinyan) {
            this.isjinyan = isjinyan;
        }

        public int getKickOut() {
            return kickOut;
        }

        public void setKickOut(int kickOut) {
            this.kickOut = kickOut;
        }

        public int getYinpinzb() {
            return yinpinzb;
        }

        public void setYinpinzb(int yinpinzb) {
            this.yinpinzb = yinpinzb;
        }

        public int getRoomrole() {
            return roomrole;
        }

        public void setRoomrole(int roomrole) {
            this.roomrole = roomrole;
        }
    }
}
