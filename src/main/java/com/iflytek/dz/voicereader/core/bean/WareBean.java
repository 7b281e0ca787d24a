/*
 * Shared goods model that the static parse methods of GuessLikeBean, SearchBean and TbMaterielBean
 * fill from their own source fields. It holds an id, name, icon, an int mtype, two float prices, a
 * coupon, sales text, fcode and five link or token strings, each with a plain getter and setter
 * and no logic.
 */
package com.iflytek.dz.voicereader.core.bean;

public class WareBean {

    private String sid;
    private String sname;
    private String sicon;
    /**
     * mtype receives each source's user type. GuessLikeBean and SearchBean compare that type with
     * Platform.PDD's type when filling sales.
     */
    private int mtype;
    private float sprice;
    private float syprice;
    private float coupon;
    /**
     * sales is a String because it may hold a source's own sales text or a count converted with
     * String.valueOf.
     */
    private String sales;
    private float fcode;
    /**
     * None of the parse methods in this package set crtoken, crslink or crllink, so these stay
     * null until their setters are called.
     */
    private String crtoken;
    private String crslink;
    private String crllink;
    private String cllink;
    private String sllink;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getSicon() {
        return sicon;
    }

    public void setSicon(String sicon) {
        this.sicon = sicon;
    }

    public int getMtype() {
        return mtype;
    }

    public void setMtype(int mtype) {
        this.mtype = mtype;
    }

    public float getSprice() {
        return sprice;
    }

    public void setSprice(float sprice) {
        this.sprice = sprice;
    }

    public float getSyprice() {
        return syprice;
    }

    public void setSyprice(float syprice) {
        this.syprice = syprice;
    }

    public float getCoupon() {
        return coupon;
    }

    public void setCoupon(float coupon) {
        this.coupon = coupon;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public float getFcode() {
        return fcode;
    }

    public void setFcode(float fcode) {
        this.fcode = fcode;
    }

    public String getCrtoken() {
        return crtoken;
    }

    public void setCrtoken(String crtoken) {
        this.crtoken = crtoken;
    }

    public String getCrslink() {
        return crslink;
    }

    public void setCrslink(String crslink) {
        this.crslink = crslink;
    }

    public String getCrllink() {
        return crllink;
    }

    public void setCrllink(String crllink) {
        this.crllink = crllink;
    }

    public String getCllink() {
        return cllink;
    }

    public void setCllink(String cllink) {
        this.cllink = cllink;
    }

    public String getSllink() {
        return sllink;
    }

    public void setSllink(String sllink) {
        this.sllink = sllink;
    }

}
