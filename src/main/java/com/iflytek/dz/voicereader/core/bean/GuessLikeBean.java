/*
 * Holds one goods item with snake_case field names and turns it into the shared WareBean through
 * the static parse method. The setters fill the fields, and parse reads them directly and copies
 * them onto a new WareBean, choosing the sales text by platform type. tao_id, coupon_click_url and
 * item_url have setters but no getters, so parse is where their values are read.
 */
package com.iflytek.dz.voicereader.core.bean;

import com.iflytek.dz.voicereader.core.constant.Platform;

public class GuessLikeBean {

    private String tao_id;
    private String title;
    private String pict_url;
    private int user_type;
    private float coupon_info_money;
    private float size;
    private float quanhou_jiage;
    private String sales_tip;
    private long volume;
    private float fcode;
    private String coupon_click_url;
    private String item_url;

    public void setTao_id(String tao_id) {
        this.tao_id = tao_id;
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

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public float getCoupon_info_money() {
        return coupon_info_money;
    }

    public void setCoupon_info_money(float coupon_info_money) {
        this.coupon_info_money = coupon_info_money;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public float getQuanhou_jiage() {
        return quanhou_jiage;
    }

    public void setQuanhou_jiage(float quanhou_jiage) {
        this.quanhou_jiage = quanhou_jiage;
    }

    public String getSales_tip() {
        return sales_tip;
    }

    public void setSales_tip(String sales_tip) {
        this.sales_tip = sales_tip;
    }

    public long getVolume() {
        return volume;
    }

    public void setVolume(long volume) {
        this.volume = volume;
    }

    public float getFcode() {
        return fcode;
    }

    public void setFcode(float fcode) {
        this.fcode = fcode;
    }

    public void setCoupon_click_url(String coupon_click_url) {
        this.coupon_click_url = coupon_click_url;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }

    /**
     * Returns null when bean is null or tao_id is null or empty, so callers must skip null
     * results. Otherwise it builds a new WareBean from the fields.
     */
    public static WareBean parse(GuessLikeBean bean) {
        if (bean == null || bean.tao_id == null || bean.tao_id.isEmpty()) {
            return null;
        }
        WareBean ware = new WareBean();
        ware.setSid(bean.tao_id);
        ware.setSname(bean.title);
        ware.setSicon(bean.pict_url);
        ware.setMtype(bean.user_type);
        // Both sprice and syprice come from size, so the two WareBean prices match; for example, a
        // size of 19.9 sets both to 19.9.
        ware.setSprice(bean.size);
        ware.setSyprice(bean.size);
        ware.setCoupon(bean.coupon_info_money);
        ware.setFcode(bean.fcode);
        // When user_type equals Platform.PDD's type, sales_tip is kept as given. Any other type
        // gets volume as text; for example, a volume of 1200 becomes "1200".
        ware.setSales(bean.user_type == Platform.PDD.getType() ? bean.sales_tip : String.valueOf(bean.volume));
        ware.setCllink(bean.coupon_click_url);
        ware.setSllink(bean.item_url);
        return ware;
    }
}
