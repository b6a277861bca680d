package com.torteren.secondmoveliveproject.bean;

/** A reply that reports its outcome as {status, msg, data}. */
public class BaseObjectBean {
    private int status;
    private String msg;
    private Object data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }
}
