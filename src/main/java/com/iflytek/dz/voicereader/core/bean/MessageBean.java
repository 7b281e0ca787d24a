/*
 * Realm-persisted message about a goods item: the item's sid, icon, name, two prices and coupon,
 * plus an int state and a date string, with plain getters and setters.
 */
package com.iflytek.dz.voicereader.core.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MessageBean extends RealmObject {

    /**
     * Realm enforces uniqueness on this primary key. Creating a second object with an id already
     * stored fails, while copyToRealmOrUpdate overwrites the existing object with that id.
     */
    @PrimaryKey
    private long id;
    private String sid;
    private String sicon;
    private String sname;
    private float sprice;
    private float syprice;
    private float coupon;
    /**
     * state is an int with no range check here; an object never given a state keeps 0.
     */
    private int state;
    private String date;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSicon() {
        return sicon;
    }

    public void setSicon(String sicon) {
        this.sicon = sicon;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
