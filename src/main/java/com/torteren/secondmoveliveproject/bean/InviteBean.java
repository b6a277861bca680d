package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/** The invite page: rules, permissions, email, income, invite links and one page of invitees. */
public class InviteBean {
    public String ruleTxt;
    /** 1: may set invitees' permission. */
    public int bindAuth;
    /** 1: may export the invite records. */
    public int fromsAuth;
    public String email;
    public String todayIncome;
    public String totalIncome;
    public String inviteUrlNv;
    public String inviteUrlNan;
    public List<ListBean> list;

    public static class ListBean {
        public int id;
        public String nick;
        public String pic;
        public String income;
        public String time;
        public int auth;
    }
}
