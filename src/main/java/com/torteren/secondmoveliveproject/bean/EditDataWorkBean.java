/*
 * Holds the occupation list as two levels of public fields: categories, each with a name and a
 * list of occupation names.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/** The occupation list: categories, each with its occupations. */
public class EditDataWorkBean {
    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public String name;
        public List<ZhiyeListBean> zhiyeList;

        public static class ZhiyeListBean {
            public String name;
        }
    }
}
