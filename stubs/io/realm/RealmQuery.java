/*
 * Stand-in for Realm Java's RealmQuery (see Realm.java): filters the rows it was made from by the
 * value of a field, named as the model class's Java field.
 */
package io.realm;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E> {

    private final Realm realm;
    private List<E> rows;

    RealmQuery(Realm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String fieldName, @Nullable String value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, @Nullable Integer value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, @Nullable Boolean value) {
        return filter(fieldName, value);
    }

    private RealmQuery<E> filter(String fieldName, Object value) {
        List<E> kept = new ArrayList<>();
        for (E row : rows) {
            if (Realm.equal(Realm.read(Realm.field(row.getClass(), fieldName), row), value)) {
                kept.add(row);
            }
        }
        rows = kept;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, rows);
    }

    @Nullable
    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return rows.size();
    }
}
