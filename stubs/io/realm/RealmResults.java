// Stand-in for Realm's RealmResults class (in-memory store, since native Realm can't run here).
package io.realm;

import java.util.ArrayList;

/** The list of stored objects a query found. */
public class RealmResults<E> extends ArrayList<E> {
  private static final long serialVersionUID = 1L;

  private final transient Realm realm;

  RealmResults(Realm realm) {
    this.realm = realm;
  }

  /** Deletes these objects from the store and from every RealmList holding them; this list is emptied. */
  public boolean deleteAllFromRealm() {
    realm.checkInTransaction();
    boolean hadObjects = !isEmpty();
    for (E object : this) {
      realm.delete(object);
    }
    clear();
    return hadObjects;
  }
}
