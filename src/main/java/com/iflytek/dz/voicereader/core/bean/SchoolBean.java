/*
 * Pairs an int resid with an ltitle string; resid defaults to 0 and ltitle to null until set.
 */
package com.iflytek.dz.voicereader.core.bean;

public class SchoolBean {

    private int resid;
    private String ltitle;

    public int getResid() {
        return resid;
    }

    public void setResid(int resid) {
        this.resid = resid;
    }

    public String getLtitle() {
        return ltitle;
    }

    public void setLtitle(String ltitle) {
        this.ltitle = ltitle;
    }
}
