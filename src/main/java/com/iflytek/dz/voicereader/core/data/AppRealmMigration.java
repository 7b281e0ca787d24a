package com.iflytek.dz.voicereader.core.data;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * The stored classes have kept their fields across versions, so a version step changes nothing.
 */
public class AppRealmMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}
