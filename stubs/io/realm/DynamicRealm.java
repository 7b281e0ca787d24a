package io.realm;

/** Stands in for Realm's DynamicRealm, the type RealmMigration receives. */
public class DynamicRealm {
}
