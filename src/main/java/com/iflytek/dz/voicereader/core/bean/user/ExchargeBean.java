/*
 * Holds one record with ctime, dmoney and qcode strings and an int dstatus, with plain getters and
 * setters.
 */
package com.iflytek.dz.voicereader.core.bean.user;

public class ExchargeBean {

    private String ctime;
    /**
     * dmoney is a String, so any arithmetic on the amount needs the caller to convert it first.
     */
    private String dmoney;
    /**
     * dstatus reads 0 until set.
     */
    private int dstatus;
    private String qcode;

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getDmoney() {
        return dmoney;
    }

    public void setDmoney(String dmoney) {
        this.dmoney = dmoney;
    }

    public int getDstatus() {
        return dstatus;
    }

    public void setDstatus(int dstatus) {
        this.dstatus = dstatus;
    }

    public String getQcode() {
        return qcode;
    }

    public void setQcode(String qcode) {
        this.qcode = qcode;
    }

}
