/*
 * Holds a user's verification badges as a list of read-only DataBean entries. Each entry keeps a
 * name, a status and two logo addresses, logo and blackLogo, and nothing here chooses between the
 * two logos.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/** A user's verification badges: {code, msg, data: [badge]}; status 2 = verified. */
public class UserAuth {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String authName;
        private int status;
        private String logo;
        private String blackLogo;

        public String getAuthName() { return authName; }
        public int getStatus() { return status; }
        public String getLogo() { return logo; }
        public String getBlackLogo() { return blackLogo; }
    }
}
