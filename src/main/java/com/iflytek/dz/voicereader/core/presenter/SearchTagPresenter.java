/*
 * Each method opens the default Realm, does its work, and closes it in finally, so no Realm
 * outlives a call.
 */
package com.iflytek.dz.voicereader.core.presenter;

import com.iflytek.dz.voicereader.core.bean.SrhTagBean;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history: one entry per keyword, stamped with the time it was last searched.
 */
public class SearchTagPresenter {

    public void saveTag(SrhTagBean tag) {
        // Stamped here rather than by the caller, so re-saving an existing keyword moves it to the
        // top of getTags.
        tag.setTime(System.currentTimeMillis());
        Realm realm = Realm.getDefaultInstance();
        try {
            // Update-or-insert replaces the stored row with the same key instead of adding a
            // duplicate.
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(tag));
        } finally {
            realm.close();
        }
    }

    public List<SrhTagBean> getTags() {
        Realm realm = Realm.getDefaultInstance();
        try {
            // Sorted by time descending, so the most recently saved keyword comes first.
            return new ArrayList<>(realm.where(SrhTagBean.class).sort("time", Sort.DESCENDING).findAll());
        } finally {
            realm.close();
        }
    }

    public void clearTags() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> r.delete(SrhTagBean.class));
        } finally {
            realm.close();
        }
    }
}
