/*
 * Holds the signed-in user's profile as a wrapper with code, msg and data, plus a large DataBean
 * of public fields of which only a few have getters. The nested VipMapBean, UserAuthDto and
 * SignatureDto are static classes reached through DataBean fields. No method here changes a value,
 * but every field is public, so any holder can change one directly.
 */
package com.torteren.secondmoveliveproject.bean;

/** The signed-in user's profile as the server sends it: {code, msg, data}. */
public class MinePersonalBean {
    public int code;
    public String msg;
    public DataBean data;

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
        public String code, createtime, address, xingxiang, birthday, mysign, nick, pic, tengxuncode, lat;
        public String lon, biaoqianname, nianshouru, shengao, zhiyename, tizhong, medal, guizutime, headWear;
        public String minimgmoney, loginname, usercode, invitationcode, societyShortId, phone, token;
        public int id, sex, status, states, fansnum, isguizu, nobleid, roomcollectnum, iswanshan, issendimg;
        public int isSettled, freetime, chatCoupons;
        /**
         * These fields are typed as Object, so callers must check the runtime type or cast before
         * using the values.
         */
        public Object charmvalue, diamonds, dongtai, dongtaiall, endonlinetime, fansnumall, giftfunction;
        public Object guanzhu, jinbi, messagealert, mi, nearfunction, onlinestatus, shipinstate, shipinzb;
        public Object teenagers, yinpinzb;
        /**
         * Stays null unless filled, so getVipMap().getIsVip() needs a null check first.
         */
        public VipMapBean vipMap;
        /**
         * Stays null unless filled, so iterate over it only after a check.
         */
        public java.util.List<UserAuthDto> userAuthDtoList;
        public SignatureDto signatureDto;

        public int getId() {
            return id;
        }

        public String getNick() {
            return nick;
        }

        public String getPic() {
            return pic;
        }

        public int getSex() {
            return sex;
        }

        public String getUsercode() {
            return usercode;
        }

        public String getTengxuncode() {
            return tengxuncode;
        }

        public int getStatus() {
            return status;
        }

        public String getMedal() {
            return medal;
        }

        public String getToken() {
            return token;
        }

        public VipMapBean getVipMap() {
            return vipMap;
        }
    }

    public static class VipMapBean {
        /**
         * isVip is a String, not a boolean, so compare it as text.
         */
        public String isVip;

        public String getIsVip() {
            return isVip;
        }
    }

    /** One of the user's verifications: authNameEn (VOICE, CAR, EDU ...) and status (1 under review, 2 passed). */
    public static class UserAuthDto {
        public String authNameEn;
        public int status;
    }

    /** The user's voice signature. */
    public static class SignatureDto {
        public String voiceUrl;
        public int seconds;
    }
}
