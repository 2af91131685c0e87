/* Stand-in for Realm's io.realm API (in-memory), for running the app under Robolectric here. */
package io.realm;

import java.util.ArrayList;

/**
 * A list field of a model: model objects, or plain values such as Double or String. A plain list;
 * storing a model copies it into a new RealmList.
 */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }
}
