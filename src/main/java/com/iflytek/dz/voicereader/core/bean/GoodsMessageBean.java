/*
 * Holds a goods entry's picture URL, title, two float prices, fcode and a long volume, with plain
 * getters and setters and no conversion.
 */
package com.iflytek.dz.voicereader.core.bean;

public class GoodsMessageBean {

    private String pictUrl;
    private String title;
    /**
     * zkFinalPrice and actualPrice are floats, so fractional prices carry binary rounding; for
     * example, 0.1f is stored as roughly 0.100000001.
     */
    private float zkFinalPrice;
    private float actualPrice;
    private float fcode;
    /**
     * volume is a long, so counts beyond the int range fit without overflow.
     */
    private long volume;

    public String getPictUrl() {
        return pictUrl;
    }

    public void setPictUrl(String pictUrl) {
        this.pictUrl = pictUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getZkFinalPrice() {
        return zkFinalPrice;
    }

    public void setZkFinalPrice(float zkFinalPrice) {
        this.zkFinalPrice = zkFinalPrice;
    }

    public float getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(float actualPrice) {
        this.actualPrice = actualPrice;
    }

    public float getFcode() {
        return fcode;
    }

    public void setFcode(float fcode) {
        this.fcode = fcode;
    }

    public long getVolume() {
        return volume;
    }

    public void setVolume(long volume) {
        this.volume = volume;
    }

}
