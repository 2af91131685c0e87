/* Stand-in for Realm's io.realm API (in-memory), for running the app under Robolectric here. */
package io.realm.internal;

/**
 * Implemented by the managed proxy classes that Realm would generate. Here no class implements
 * it, so the model constructors' {@code instanceof RealmObjectProxy} branch never runs.
 */
public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
