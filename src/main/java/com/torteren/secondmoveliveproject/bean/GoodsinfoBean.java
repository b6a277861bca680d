package com.torteren.secondmoveliveproject.bean;

/** One goods item of a shop category. */
public class GoodsinfoBean {
    public int id;
    public String name;
    public String price;
    public String pic;
}
