/*
 * Holds one prize entry: icon, name, zk and coupon floats, dtime and etime strings and an int
 * state, each with a plain getter and setter.
 */
package com.iflytek.dz.voicereader.core.bean.rotary;

public class CopPrize {

    private String sicon;
    private String sname;
    private float zk;
    private float coupon;
    /**
     * dtime and etime are plain strings, so this class neither parses them as dates nor checks
     * their order.
     */
    private String dtime;
    private String etime;
    /**
     * state is an unchecked int that reads 0 until set.
     */
    private int state;

    public String getSicon() {
        return sicon;
    }

    public void setSicon(String sicon) {
        this.sicon = sicon;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public float getZk() {
        return zk;
    }

    public void setZk(float zk) {
        this.zk = zk;
    }

    public float getCoupon() {
        return coupon;
    }

    public void setCoupon(float coupon) {
        this.coupon = coupon;
    }

    public String getDtime() {
        return dtime;
    }

    public void setDtime(String dtime) {
        this.dtime = dtime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

}
