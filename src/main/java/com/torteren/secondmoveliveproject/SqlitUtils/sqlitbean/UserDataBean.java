/*
 * greenDAO entity whose public fields become the columns of its table; amounts and many flags are
 * kept as strings. UserDataOpenHelper drops and recreates every table on a schema upgrade, so
 * after a field change that raises the schema version, stored rows are lost rather than migrated.
 */
package com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** The signed-in account as kept on the device (table USER_DATA_BEAN); states 1 marks the current account. */
@Entity
public class UserDataBean {
    /**
     * A Long, not long, so a null id on insert lets greenDAO assign the next row id.
     */
    @Id(autoincrement = true)
    public Long id;
    public int userId;
    public int status;
    public int states;
    public int fansnum;
    public int isguizu;
    public int nobleid;
    public int roomcollectnum;
    public int iswanshan;
    public int issendimg;
    public String charmvalue;
    public String diamonds;
    public String dongtai;
    public String dongtaiAll;
    public String endonlinetime;
    public String fansNumAll;
    public String giftFunction;
    public String guanzhu;
    public String invitationcode;
    public String jinbi;
    public String loginname;
    public String messageAlert;
    public String mi;
    public String nearFunction;
    public String onlineStatus;
    public String pic;
    public String sex;
    public String shipinState;
    public String shipinZb;
    public String teenagers;
    public String usercode;
    public String yinpinZb;
    public String token;
    public String code;
    public String createtime;
    public String address;
    public String xingxiang;
    public String birthday;
    public String mysign;
    public String nick;
    public String tengxuncode;
    public String lat;
    public String lon;
    public String biaoqianname;
    public String nianshouru;
    public String shengao;
    public String zhiyename;
    public String tizhong;
    public String medal;
    public String guizutime;
    public String headWear;
    public String minimgmoney;
    public String isVip;
}
