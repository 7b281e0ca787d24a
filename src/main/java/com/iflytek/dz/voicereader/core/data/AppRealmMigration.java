package com.iflytek.dz.voicereader.core.data;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * The stored classes have kept their fields across versions, so a version step changes nothing.
 * All instances are equal, as Realm requires of the migration of one configuration.
 */
public class AppRealmMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AppRealmMigration;
    }

    @Override
    public int hashCode() {
        return AppRealmMigration.class.hashCode();
    }
}
