/*
 * Response holder with an int code, a raw data string and two independent text fields, message and
 * msg; setting one leaves the other untouched. Any structured payload in data stays undecoded
 * here.
 */
package com.iflytek.dz.voicereader.core.bean;

public class ResultBean {

    private int code;
    private String data;
    private String message;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
