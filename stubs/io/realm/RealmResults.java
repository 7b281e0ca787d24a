package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * Stands in for Realm's RealmResults: a live list, its query evaluated again on each read, so it
 * follows later writes as the real auto-updating results do.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final RealmQuery<E> query;

    RealmResults(Realm realm, Class<E> clazz, RealmQuery<E> query) {
        this.realm = realm;
        this.clazz = clazz;
        this.query = query;
    }

    List<E> current() {
        realm.checkOpen();
        return query.evaluate();
    }

    @Override
    public E get(int index) {
        return current().get(index);
    }

    @Override
    public int size() {
        return current().size();
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, clazz, this);
    }

    public boolean deleteAllFromRealm() {
        List<E> all = current();
        for (E object : all) {
            object.deleteFromRealm();
        }
        return !all.isEmpty();
    }
}
