/*
 * Holds one room chat message; the outer class only serves as a namespace for MessageDataBean.
 * Every field is a String except messageType. Several fields have only setters, so they can be
 * written before the message is serialized but cannot be read back through this class.
 */
package com.torteren.secondmoveliveproject.bean;

/** Room chat: each message travels as the JSON of a {@link MessageDataBean} in an IM custom message. */
public class RoomMessageDataBean {
    public static class MessageDataBean {
        private String message;
        private String pic;
        private String userid;
        /**
         * messageType is the only int field, so it is 0 until it is set.
         */
        private int messageType;
        private String name;
        private String TXuserId;
        private String sex;
        /**
         * sex, maiId, isfensi and roomrole are Strings here, while VoiceRoomDataBean holds
         * roomrole and isfensi as ints. Convert the values when copying between the two classes.
         */
        private String maiId;
        private String isfensi;
        private String roomrole;
        private String nobilityPic;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        /**
         * userid has a setter but no getter, so it can be written into a message but not read back
         * here.
         */
        public void setUserid(String userid) {
            this.userid = userid;
        }

        public int getMessageType() {
            return messageType;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTXuserId() {
            return TXuserId;
        }

        public void setTXuserId(String TXuserId) {
            this.TXuserId = TXuserId;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getMaiId() {
            return maiId;
        }

        public void setMaiId(String maiId) {
            this.maiId = maiId;
        }

        public void setIsfensi(String isfensi) {
            this.isfensi = isfensi;
        }

        public void setRoomrole(String roomrole) {
            this.roomrole = roomrole;
        }

        public void setNobilityPic(String nobilityPic) {
            this.nobilityPic = nobilityPic;
        }
    }
}
