/*
 * Stores an activation bean by copying it into the default Realm in one transaction, and closes
 * that Realm afterwards even if the copy throws.
 */
package com.iflytek.dz.voicereader.core.data;

import com.iflytek.dz.voicereader.core.bean.ActiveBean;

import io.realm.Realm;

/**
 * Keeps this install's activation record.
 */
public class ActivePresenter {

    public void submitActive(ActiveBean bean) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> r.copyToRealm(bean));
        } finally {
            realm.close();
        }
    }
}
