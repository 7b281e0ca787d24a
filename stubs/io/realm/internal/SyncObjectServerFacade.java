package io.realm.internal;

import android.content.Context;

import io.realm.Realm;

/** Stands in for Realm's SyncObjectServerFacade: hands out the context given to Realm.init. */
public class SyncObjectServerFacade {
    public static Context getApplicationContext() {
        return Realm.getApplicationContext();
    }
}
