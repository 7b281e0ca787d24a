/*
 * Holds one ranked goods entry: id, title, main picture, original and coupon price, monthly sales,
 * shop type and name, fcode and coupon link, each with a plain getter and setter. MaterialBean and
 * DtkDetailBean extend it, so adding or renaming a field here changes both subclasses.
 */
package com.iflytek.dz.voicereader.core.bean;

public class RankBean {

    private String goodsId;
    private String title;
    private String mainPic;
    private float originalPrice;
    /**
     * originalPrice and couponPrice are separate floats; the class neither derives one from the
     * other nor checks that couponPrice stays below originalPrice.
     */
    private float couponPrice;
    /**
     * monthSales is a long, so large counts fit without int overflow; it reads 0 when unset.
     */
    private long monthSales;
    /**
     * shopType is an int code with no validation here.
     */
    private int shopType;
    private String shopName;
    private float fcode;
    private String couponLink;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public float getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(float couponPrice) {
        this.couponPrice = couponPrice;
    }

    public long getMonthSales() {
        return monthSales;
    }

    public void setMonthSales(long monthSales) {
        this.monthSales = monthSales;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public float getFcode() {
        return fcode;
    }

    public void setFcode(float fcode) {
        this.fcode = fcode;
    }

    public String getCouponLink() {
        return couponLink;
    }

    public void setCouponLink(String couponLink) {
        this.couponLink = couponLink;
    }

}
