package io.realm;

/** Stands in for Realm's RealmMigration. Objects live in memory for one process, so it never runs. */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
