/*
 * Stand-in for Realm Java's RealmList (see Realm.java): the list type of a model's to-many link.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... items) {
        super(Arrays.asList(items));
    }

    /** A query over the items of this list. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(Realm.getDefaultInstance(), new ArrayList<>(this));
    }
}
