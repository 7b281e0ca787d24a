/*
 * Realm-managed record of cid, imei, date, vscode and token. It has setters only, so the class
 * itself offers no getter to read a value back once it is set.
 */
package com.iflytek.dz.voicereader.core.bean;

import io.realm.RealmObject;

public class ActiveBean extends RealmObject {

    private String cid;
    private String imei;
    private String date;
    private int vscode;
    private String token;

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setVscode(int vscode) {
        this.vscode = vscode;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
