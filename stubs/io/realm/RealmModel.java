/*
 * Stand-in for Realm Java's RealmModel (see Realm.java): marks a class as a stored model.
 */
package io.realm;

public interface RealmModel {
}
