/*
 * Plain data holder for one banner entry: an int btype plus the strings links, shops, bname and
 * bicon, each with a getter and setter and no logic or checks.
 */
package com.iflytek.dz.voicereader.core.bean;

public class BannerBean {

    /**
     * Reads 0 until set, since int fields default to zero; the string fields stay null until set.
     */
    private int btype;
    private String links;
    private String shops;
    private String bname;
    private String bicon;

    public int getBtype() {
        return btype;
    }

    public void setBtype(int btype) {
        this.btype = btype;
    }

    public String getLinks() {
        return links;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public String getShops() {
        return shops;
    }

    public void setShops(String shops) {
        this.shops = shops;
    }

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public String getBicon() {
        return bicon;
    }

    public void setBicon(String bicon) {
        this.bicon = bicon;
    }

}
