package com.torteren.secondmoveliveproject.bean;

/** The wallet reply: {code, msg, data: {duihuan, zuanshi, jinbi, meili, xianjin}}. */
public class MineWalletBean {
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
        /** Charm points given for one diamond in an exchange. */
        private String duihuan;
        private long zuanshi;
        private long jinbi;
        private long meili;
        /** Withdrawable cash in yuan. */
        private String xianjin;

        public String getDuihuan() {
            return duihuan;
        }

        public long getZuanshi() {
            return zuanshi;
        }

        public long getJinbi() {
            return jinbi;
        }

        public long getMeili() {
            return meili;
        }

        public String getXianjin() {
            return xianjin;
        }
    }
}
