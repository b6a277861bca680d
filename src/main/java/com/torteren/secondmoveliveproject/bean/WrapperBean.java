/*
 * Generic reply wrapper with a code, a msg and a typed data field, each with a getter and setter.
 * It can be built empty and filled later, or filled at once through the three-argument
 * constructor.
 */
package com.torteren.secondmoveliveproject.bean;

/** The server's reply: {code, msg, data}; code 0 is success. */
public class WrapperBean<T> {
    private int code;
    private String msg;
    private T data;

    /**
     * Leaves code at 0, which the class comment names as success, and leaves data null.
     */
    public WrapperBean() {
    }

    public WrapperBean(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
