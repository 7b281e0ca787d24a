package com.iflytek.dz.voicereader.core.presenter;

import com.iflytek.dz.voicereader.core.bean.ActiveBean;
import com.iflytek.dz.voicereader.core.data.ActivePresenter;

import io.realm.Realm;

public class UserInfoPresenter extends ActivePresenter {

    /**
     * The activation record submitted earlier, or null before the first one.
     */
    public ActiveBean getUserInfo() {
        Realm realm = Realm.getDefaultInstance();
        try {
            return realm.where(ActiveBean.class).findFirst();
        } finally {
            realm.close();
        }
    }
}
