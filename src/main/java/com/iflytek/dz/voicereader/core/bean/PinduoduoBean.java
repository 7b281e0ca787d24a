/*
 * Holds one goods entry with camelCase fields: id, name, thumbnail URL, a group and a normal
 * minimum price, a coupon discount, a sales tip string, a mall name and fcode. It has only plain
 * getters and setters. Unlike GuessLikeBean and SearchBean, it has no parse method, so this class
 * does not build a WareBean itself.
 */
package com.iflytek.dz.voicereader.core.bean;

public class PinduoduoBean {

    private String goodsId;
    private String goodsName;
    private String goodsThumbnailUrl;
    /**
     * Both minimum prices are floats that default to 0, so an entry that never received a price
     * reads as 0 rather than null. A zero value alone cannot tell unset from an actual zero price.
     */
    private float minGroupPrice;
    private float minNormalPrice;
    private float couponDiscount;
    /**
     * salesTip is text rather than a count, matching the sales_tip and sales strings that the
     * parse methods keep for the PDD platform type.
     */
    private String salesTip;
    private String mallName;
    private float fcode;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsThumbnailUrl() {
        return goodsThumbnailUrl;
    }

    public void setGoodsThumbnailUrl(String goodsThumbnailUrl) {
        this.goodsThumbnailUrl = goodsThumbnailUrl;
    }

    public float getMinGroupPrice() {
        return minGroupPrice;
    }

    public void setMinGroupPrice(float minGroupPrice) {
        this.minGroupPrice = minGroupPrice;
    }

    public float getMinNormalPrice() {
        return minNormalPrice;
    }

    public void setMinNormalPrice(float minNormalPrice) {
        this.minNormalPrice = minNormalPrice;
    }

    public float getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(float couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public String getSalesTip() {
        return salesTip;
    }

    public void setSalesTip(String salesTip) {
        this.salesTip = salesTip;
    }

    public String getMallName() {
        return mallName;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public float getFcode() {
        return fcode;
    }

    public void setFcode(float fcode) {
        this.fcode = fcode;
    }

}
