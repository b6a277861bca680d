package com.tencent.qcloud.tuikit.timcommon;

import java.util.List;

/** Users' online state from the app server: {code, msg, data: [{onlinestatus (2 = offline), region}]}. */
public class UserOnlineBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int onlinestatus;
        private String region;

        public int getOnlinestatus() { return onlinestatus; }
        public String getRegion() { return region; }
    }
}
