package io.realm;

/** Stands in for Realm's Sort. */
public enum Sort {
    ASCENDING, DESCENDING
}
