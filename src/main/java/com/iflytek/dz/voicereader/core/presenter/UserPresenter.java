/*
 * Holds one default Realm, opened when the presenter is constructed, for its whole life. destroy
 * and release both close it, so no other call may follow either of them.
 */
package com.iflytek.dz.voicereader.core.presenter;

import com.iflytek.dz.voicereader.core.bean.user.UserBean;

import io.realm.Realm;

/**
 * The one signed-in user; saving a user replaces any other.
 */
public class UserPresenter {

    private final Realm realm = Realm.getDefaultInstance();

    public UserBean getUser() {
        // Returns the first stored user or null. The result belongs to this presenter's Realm.
        return realm.where(UserBean.class).findFirst();
    }

    public void saveUser(UserBean user) {
        // The delete and the upsert share one transaction, so either both apply or neither does.
        realm.executeTransaction(r -> {
            r.where(UserBean.class).findAll().deleteAllFromRealm();
            r.copyToRealmOrUpdate(user);
        });
    }

    public void clearUser() {
        realm.executeTransaction(r -> r.where(UserBean.class).findAll().deleteAllFromRealm());
    }

    public void deleteUser(String pid) {
        realm.executeTransaction(r -> r.where(UserBean.class).equalTo("pid", pid).findAll().deleteAllFromRealm());
    }

    public void destroy() {
        realm.close();
    }

    public void release() {
        destroy();
    }
}
