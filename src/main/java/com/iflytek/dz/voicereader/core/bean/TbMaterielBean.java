/*
 * Holds one material item and turns it into a WareBean through the static parse method. The
 * setters fill the fields, and parse reads itemId, couponShareUrl and clickUrl directly, since
 * they have no getters. Unlike the other sources, the final price arrives as a string and is
 * parsed to a float during conversion.
 */
package com.iflytek.dz.voicereader.core.bean;

public class TbMaterielBean {

    private String itemId;
    private String title;
    private String pictUrl;
    private int userType;
    private String zkFinalPrice;
    private float couponAmount;
    private long volume;
    private String couponShareUrl;
    private String clickUrl;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public void setPictUrl(String pictUrl) {
        this.pictUrl = pictUrl;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getZkFinalPrice() {
        return zkFinalPrice;
    }

    public void setZkFinalPrice(String zkFinalPrice) {
        this.zkFinalPrice = zkFinalPrice;
    }

    public float getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(float couponAmount) {
        this.couponAmount = couponAmount;
    }

    public long getVolume() {
        return volume;
    }

    public void setVolume(long volume) {
        this.volume = volume;
    }

    public void setCouponShareUrl(String couponShareUrl) {
        this.couponShareUrl = couponShareUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public static WareBean parse(TbMaterielBean bean) {
        // Returns null when bean is null or itemId is null or empty; callers must handle a null
        // result.
        if (bean == null || bean.itemId == null || bean.itemId.isEmpty()) {
            return null;
        }
        WareBean ware = new WareBean();
        ware.setSid(bean.itemId);
        ware.setSname(bean.title);
        ware.setSicon(bean.pictUrl);
        ware.setMtype(bean.userType);
        // Float.parseFloat throws NumberFormatException when zkFinalPrice is not a number and
        // NullPointerException when it is null, so such a bean throws instead of returning null. A
        // value of "12.50" gives 12.5.
        ware.setSprice(Float.parseFloat(bean.zkFinalPrice));
        // syprice copies the parsed sprice, so both prices are equal.
        ware.setSyprice(ware.getSprice());
        ware.setCoupon(bean.couponAmount);
        // sales is volume as text, with no platform branch; for example, 87 gives "87".
        ware.setSales(String.valueOf(bean.volume));
        ware.setCllink(bean.couponShareUrl);
        ware.setSllink(bean.clickUrl);
        return ware;
    }
}
