/*
 * Holds one goods record whose fields are nearly all strings: id, titles, description, picture,
 * prices, coupon money and URL, sales, shop type and tkmoney. fcode is the only numeric field.
 * Each field has a plain getter and setter, and the class does no parsing, so callers that need
 * numbers from itemprice, itemendprice, couponmoney or itemsale must convert those strings
 * themselves. HdkRankBean and HdkGoodsListDataBean.GoodsData extend this class and inherit every
 * field.
 */
package com.iflytek.dz.voicereader.core.bean;

public class HdkBean {

    private String itemid;
    private String itemtitle;
    private String itemshorttitle;
    private String itemdesc;
    private String itempic;
    /**
     * Prices are kept as strings, so string comparison is textual: "9.9" sorts after "19.9".
     * Converting with Float.parseFloat throws NumberFormatException on non-numeric text.
     */
    private String itemprice;
    private String itemendprice;
    private String couponmoney;
    private String couponurl;
    private String itemsale;
    private String shoptype;
    private String tkmoney;
    /**
     * Unlike the string fields, fcode is a float, and it reads 0 when not set.
     */
    private float fcode;

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getItemtitle() {
        return itemtitle;
    }

    public void setItemtitle(String itemtitle) {
        this.itemtitle = itemtitle;
    }

    public String getItemshorttitle() {
        return itemshorttitle;
    }

    public void setItemshorttitle(String itemshorttitle) {
        this.itemshorttitle = itemshorttitle;
    }

    public String getItemdesc() {
        return itemdesc;
    }

    public void setItemdesc(String itemdesc) {
        this.itemdesc = itemdesc;
    }

    public String getItempic() {
        return itempic;
    }

    public void setItempic(String itempic) {
        this.itempic = itempic;
    }

    public String getItemprice() {
        return itemprice;
    }

    public void setItemprice(String itemprice) {
        this.itemprice = itemprice;
    }

    public String getItemendprice() {
        return itemendprice;
    }

    public void setItemendprice(String itemendprice) {
        this.itemendprice = itemendprice;
    }

    public String getCouponmoney() {
        return couponmoney;
    }

    public void setCouponmoney(String couponmoney) {
        this.couponmoney = couponmoney;
    }

    public String getCouponurl() {
        return couponurl;
    }

    public void setCouponurl(String couponurl) {
        this.couponurl = couponurl;
    }

    public String getItemsale() {
        return itemsale;
    }

    public void setItemsale(String itemsale) {
        this.itemsale = itemsale;
    }

    public String getShoptype() {
        return shoptype;
    }

    public void setShoptype(String shoptype) {
        this.shoptype = shoptype;
    }

    public String getTkmoney() {
        return tkmoney;
    }

    public void setTkmoney(String tkmoney) {
        this.tkmoney = tkmoney;
    }

    public float getFcode() {
        return fcode;
    }

    public void setFcode(float fcode) {
        this.fcode = fcode;
    }

}
