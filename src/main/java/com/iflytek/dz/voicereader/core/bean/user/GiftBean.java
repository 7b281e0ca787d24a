/*
 * Pairs a ricon string with an rcode string; both start null and have plain getters and setters.
 */
package com.iflytek.dz.voicereader.core.bean.user;

public class GiftBean {

    private String ricon;
    private String rcode;

    public String getRicon() {
        return ricon;
    }

    public void setRicon(String ricon) {
        this.ricon = ricon;
    }

    public String getRcode() {
        return rcode;
    }

    public void setRcode(String rcode) {
        this.rcode = rcode;
    }

}
