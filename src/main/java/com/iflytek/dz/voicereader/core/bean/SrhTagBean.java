/*
 * Realm-persisted search keyword with a long time. keyword is the primary key, so Realm holds each
 * keyword at most once.
 */
package com.iflytek.dz.voicereader.core.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SrhTagBean extends RealmObject {

    @PrimaryKey
    private String keyword;
    private long time;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
