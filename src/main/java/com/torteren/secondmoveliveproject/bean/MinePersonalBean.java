package com.torteren.secondmoveliveproject.bean;

/** The signed-in user's profile as the server sends it: {code, msg, data}. */
public class MinePersonalBean {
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
        private String createtime;

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
        private String address;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
        private String xingxiang;

        public String getXingxiang() {
            return xingxiang;
        }

        public void setXingxiang(String xingxiang) {
            this.xingxiang = xingxiang;
        }
        private String birthday;

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }
        private String mysign;

        public String getMysign() {
            return mysign;
        }

        public void setMysign(String mysign) {
            this.mysign = mysign;
        }
        private String nick;

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }
        private String pic;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
        private String tengxuncode;

        public String getTengxuncode() {
            return tengxuncode;
        }

        public void setTengxuncode(String tengxuncode) {
            this.tengxuncode = tengxuncode;
        }
        private String lat;

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }
        private String lon;

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }
        private String biaoqianname;

        public String getBiaoqianname() {
            return biaoqianname;
        }

        public void setBiaoqianname(String biaoqianname) {
            this.biaoqianname = biaoqianname;
        }
        private String nianshouru;

        public String getNianshouru() {
            return nianshouru;
        }

        public void setNianshouru(String nianshouru) {
            this.nianshouru = nianshouru;
        }
        private String shengao;

        public String getShengao() {
            return shengao;
        }

        public void setShengao(String shengao) {
            this.shengao = shengao;
        }
        private String zhiyename;

        public String getZhiyename() {
            return zhiyename;
        }

        public void setZhiyename(String zhiyename) {
            this.zhiyename = zhiyename;
        }
        private String tizhong;

        public String getTizhong() {
            return tizhong;
        }

        public void setTizhong(String tizhong) {
            this.tizhong = tizhong;
        }
        private String medal;

        public String getMedal() {
            return medal;
        }

        public void setMedal(String medal) {
            this.medal = medal;
        }
        private String guizutime;

        public String getGuizutime() {
            return guizutime;
        }

        public void setGuizutime(String guizutime) {
            this.guizutime = guizutime;
        }
        private String headWear;

        public String getHeadWear() {
            return headWear;
        }

        public void setHeadWear(String headWear) {
            this.headWear = headWear;
        }
        private String minimgmoney;

        public String getMinimgmoney() {
            return minimgmoney;
        }

        public void setMinimgmoney(String minimgmoney) {
            this.minimgmoney = minimgmoney;
        }
        private String loginname;

        public String getLoginname() {
            return loginname;
        }

        public void setLoginname(String loginname) {
            this.loginname = loginname;
        }
        private String usercode;

        public String getUsercode() {
            return usercode;
        }

        public void setUsercode(String usercode) {
            this.usercode = usercode;
        }
        private String invitationcode;

        public String getInvitationcode() {
            return invitationcode;
        }

        public void setInvitationcode(String invitationcode) {
            this.invitationcode = invitationcode;
        }
        private String societyShortId;

        public String getSocietyShortId() {
            return societyShortId;
        }

        public void setSocietyShortId(String societyShortId) {
            this.societyShortId = societyShortId;
        }
        private String phone;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
        private int sex;

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
        private int states;

        public int getStates() {
            return states;
        }

        public void setStates(int states) {
            this.states = states;
        }
        private int fansnum;

        public int getFansnum() {
            return fansnum;
        }

        public void setFansnum(int fansnum) {
            this.fansnum = fansnum;
        }
        private int isguizu;

        public int getIsguizu() {
            return isguizu;
        }

        public void setIsguizu(int isguizu) {
            this.isguizu = isguizu;
        }
        private int nobleid;

        public int getNobleid() {
            return nobleid;
        }

        public void setNobleid(int nobleid) {
            this.nobleid = nobleid;
        }
        private int roomcollectnum;

        public int getRoomcollectnum() {
            return roomcollectnum;
        }

        public void setRoomcollectnum(int roomcollectnum) {
            this.roomcollectnum = roomcollectnum;
        }
        private int iswanshan;

        public int getIswanshan() {
            return iswanshan;
        }

        public void setIswanshan(int iswanshan) {
            this.iswanshan = iswanshan;
        }
        private int issendimg;

        public int getIssendimg() {
            return issendimg;
        }

        public void setIssendimg(int issendimg) {
            this.issendimg = issendimg;
        }
        private int isSettled;

        public int getIsSettled() {
            return isSettled;
        }

        public void setIsSettled(int isSettled) {
            this.isSettled = isSettled;
        }
        public int freetime;

        public int getFreetime() {
            return freetime;
        }

        public void setFreetime(int freetime) {
            this.freetime = freetime;
        }
        public int chatCoupons;

        public int getChatCoupons() {
            return chatCoupons;
        }

        public void setChatCoupons(int chatCoupons) {
            this.chatCoupons = chatCoupons;
        }
        private Object charmvalue;

        public Object getCharmvalue() {
            return charmvalue;
        }

        public void setCharmvalue(Object charmvalue) {
            this.charmvalue = charmvalue;
        }
        private Object diamonds;

        public Object getDiamonds() {
            return diamonds;
        }

        public void setDiamonds(Object diamonds) {
            this.diamonds = diamonds;
        }
        private Object dongtai;

        public Object getDongtai() {
            return dongtai;
        }

        public void setDongtai(Object dongtai) {
            this.dongtai = dongtai;
        }
        private Object dongtaiall;

        public Object getDongtaiall() {
            return dongtaiall;
        }

        public void setDongtaiall(Object dongtaiall) {
            this.dongtaiall = dongtaiall;
        }
        private Object endonlinetime;

        public Object getEndonlinetime() {
            return endonlinetime;
        }

        public void setEndonlinetime(Object endonlinetime) {
            this.endonlinetime = endonlinetime;
        }
        private Object fansnumall;

        public Object getFansnumall() {
            return fansnumall;
        }

        public void setFansnumall(Object fansnumall) {
            this.fansnumall = fansnumall;
        }
        private Object giftfunction;

        public Object getGiftfunction() {
            return giftfunction;
        }

        public void setGiftfunction(Object giftfunction) {
            this.giftfunction = giftfunction;
        }
        private Object guanzhu;

        public Object getGuanzhu() {
            return guanzhu;
        }

        public void setGuanzhu(Object guanzhu) {
            this.guanzhu = guanzhu;
        }
        private Object jinbi;

        public Object getJinbi() {
            return jinbi;
        }

        public void setJinbi(Object jinbi) {
            this.jinbi = jinbi;
        }
        private Object messagealert;

        public Object getMessagealert() {
            return messagealert;
        }

        public void setMessagealert(Object messagealert) {
            this.messagealert = messagealert;
        }
        private Object mi;

        public Object getMi() {
            return mi;
        }

        public void setMi(Object mi) {
            this.mi = mi;
        }
        private Object nearfunction;

        public Object getNearfunction() {
            return nearfunction;
        }

        public void setNearfunction(Object nearfunction) {
            this.nearfunction = nearfunction;
        }
        private Object onlinestatus;

        public Object getOnlinestatus() {
            return onlinestatus;
        }

        public void setOnlinestatus(Object onlinestatus) {
            this.onlinestatus = onlinestatus;
        }
        private Object shipinstate;

        public Object getShipinstate() {
            return shipinstate;
        }

        public void setShipinstate(Object shipinstate) {
            this.shipinstate = shipinstate;
        }
        private Object shipinzb;

        public Object getShipinzb() {
            return shipinzb;
        }

        public void setShipinzb(Object shipinzb) {
            this.shipinzb = shipinzb;
        }
        private Object teenagers;

        public Object getTeenagers() {
            return teenagers;
        }

        public void setTeenagers(Object teenagers) {
            this.teenagers = teenagers;
        }
        private Object yinpinzb;

        public Object getYinpinzb() {
            return yinpinzb;
        }

        public void setYinpinzb(Object yinpinzb) {
            this.yinpinzb = yinpinzb;
        }
        private VipMapBean vipMap;

        public VipMapBean getVipMap() {
            return vipMap;
        }

        public void setVipMap(VipMapBean vipMap) {
            this.vipMap = vipMap;
        }
    }

    public static class VipMapBean {
        private String isVip;

        public String getIsVip() {
            return isVip;
        }

        public void setIsVip(String isVip) {
            this.isVip = isVip;
        }
    }
}
