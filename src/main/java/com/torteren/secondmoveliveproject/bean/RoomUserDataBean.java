/*
 * Holds one user's room-card reply as a read-only wrapper with code, msg and a DataBean. In
 * DataBean, guanzhuState, fansnumall and isjinyan also have setters, so those three can be updated
 * in place. kickOut, yinpinzb, roomrole and the rest keep the values they were filled with.
 */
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
        /**
         * guanzhuState and guanzhu are separate int fields, and setting one leaves the other
         * unchanged.
         */
        private int guanzhuState;
        /**
         * fansnumall changes only through its setter, and nothing here keeps it in step with
         * guanzhuState.
         */
        private int fansnumall;
        private int guanzhu;
        private int isjinyan;
        private int kickOut;
        private int yinpinzb;
        /**
         * roomrole is an int here, unlike the String roomrole in
         * RoomMessageDataBean.MessageDataBean.
         */
        private int roomrole;

        public int getId() {
            return id;
        }

        public String getTengxuncode() {
            return tengxuncode;
        }

        public String getNick() {
            return nick;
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

        public int getIsjinyan() {
            return isjinyan;
        }

        public void setIsjinyan(int isjinyan) {
            this.isjinyan = isjinyan;
        }

        public int getKickOut() {
            return kickOut;
        }

        public int getYinpinzb() {
            return yinpinzb;
        }

        public int getRoomrole() {
            return roomrole;
        }
    }
}
