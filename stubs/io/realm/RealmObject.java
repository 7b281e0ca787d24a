package io.realm;

/** Stands in for Realm's RealmObject: a stored (managed) object knows the Realm that holds it. */
public abstract class RealmObject {
    transient Realm realm;

    public final void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        realm.remove(this);
        realm = null;
    }
}
