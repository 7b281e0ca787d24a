/*
 * Realm-stored record of one user, keyed by pid. UserPresenter keeps at most one row of this class
 * by deleting every row before each save, and updates in place when the pid already exists.
 */
package com.iflytek.dz.voicereader.core.bean.user;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UserBean extends RealmObject {

    /**
     * copyToRealmOrUpdate matches rows by this value, so two beans with the same pid share one
     * row.
     */
    @PrimaryKey
    private String pid;
    private String utoken;
    private String phone;
    private String wechat;
    private String zwechat;
    private long points;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUtoken() {
        return utoken;
    }

    public void setUtoken(String utoken) {
        this.utoken = utoken;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setZwechat(String zwechat) {
        this.zwechat = zwechat;
    }

    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }

}
