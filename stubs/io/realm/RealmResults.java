/*
 * Stand-in for Realm Java's RealmResults (see Realm.java): the rows a query found, as a list.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends ArrayList<E> {

    private final Realm realm;

    RealmResults(Realm realm, List<E> rows) {
        super(rows);
        this.realm = realm;
    }

    /** Deletes these rows from the Realm; needs a write transaction. */
    public boolean deleteAllFromRealm() {
        if (isEmpty()) {
            return false;
        }
        realm.delete(this);
        clear();
        return true;
    }
}
