/* Stand-in for Realm's io.realm API (in-memory), for running the app under Robolectric here. */
package io.realm;

/** Marks a class whose objects can be stored in a Realm. */
public interface RealmModel {
}
