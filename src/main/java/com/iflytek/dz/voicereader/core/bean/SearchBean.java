/*
 * Holds one search result with snake_case fields and turns it into the shared WareBean through the
 * static parse method. The setters fill the fields, and parse reads them directly: it picks an
 * icon with a fallback, copies the prices and coupon, and chooses the sales text by platform type.
 * SmartSearchBean extends this class and delegates to the same parse, so a change here reaches
 * both types.
 */
package com.iflytek.dz.voicereader.core.bean;

import com.iflytek.dz.voicereader.core.constant.Platform;

public class SearchBean {

    private String item_id;
    private String title;
    private String pict_url;
    private String white_image;
    private float zk_final_price;
    private float reserve_price;
    private float coupon;
    private float fcode;
    private int user_type;
    /**
     * There are two sales fields: sales is text and volume is a count. parse uses sales only for
     * the PDD platform type and volume otherwise.
     */
    private String sales;
    private long volume;
    private String shop_title;
    private String provcity;
    private String coupon_share_url;
    private String url;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPict_url() {
        return pict_url;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public String getWhite_image() {
        return white_image;
    }

    public void setWhite_image(String white_image) {
        this.white_image = white_image;
    }

    public float getZk_final_price() {
        return zk_final_price;
    }

    public void setZk_final_price(float zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    public float getReserve_price() {
        return reserve_price;
    }

    public void setReserve_price(float reserve_price) {
        this.reserve_price = reserve_price;
    }

    public float getCoupon() {
        return coupon;
    }

    public void setCoupon(float coupon) {
        this.coupon = coupon;
    }

    public float getFcode() {
        return fcode;
    }

    public void setFcode(float fcode) {
        this.fcode = fcode;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public long getVolume() {
        return volume;
    }

    public void setVolume(long volume) {
        this.volume = volume;
    }

    public String getShop_title() {
        return shop_title;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public String getProvcity() {
        return provcity;
    }

    public void setProvcity(String provcity) {
        this.provcity = provcity;
    }

    public String getCoupon_share_url() {
        return coupon_share_url;
    }

    public void setCoupon_share_url(String coupon_share_url) {
        this.coupon_share_url = coupon_share_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns null when bean is null or item_id is null or empty, so callers must drop null
     * results. A SmartSearchBean is accepted too, since it is a subclass.
     */
    public static WareBean parse(SearchBean bean) {
        if (bean == null || bean.item_id == null || bean.item_id.isEmpty()) {
            return null;
        }
        WareBean ware = new WareBean();
        ware.setSid(bean.item_id);
        ware.setSname(bean.title);
        // Falls back to white_image when pict_url is null or empty: a pict_url of "" with a
        // white_image of "w.jpg" gives an sicon of "w.jpg". A non-empty pict_url wins even if
        // white_image is set.
        ware.setSicon(bean.pict_url == null || bean.pict_url.isEmpty() ? bean.white_image : bean.pict_url);
        ware.setMtype(bean.user_type);
        // sprice takes zk_final_price and syprice takes reserve_price, so the two WareBean prices
        // can differ here. GuessLikeBean.parse, by contrast, copies one value into both.
        ware.setSprice(bean.zk_final_price);
        ware.setSyprice(bean.reserve_price);
        ware.setCoupon(bean.coupon);
        ware.setFcode(bean.fcode);
        // When user_type equals Platform.PDD's type, sales is copied as given, even if null.
        // Otherwise volume becomes text; for example, 350 gives "350".
        ware.setSales(bean.user_type == Platform.PDD.getType() ? bean.sales : String.valueOf(bean.volume));
        ware.setCllink(bean.coupon_share_url);
        ware.setSllink(bean.url);
        return ware;
    }
}
