// Stand-in for Realm's RealmList class (in-memory store, since native Realm can't run here).
package io.realm;

import java.util.ArrayList;

/** A to-many link field: a plain list holding the stored objects themselves. */
public class RealmList<E> extends ArrayList<E> {
  private static final long serialVersionUID = 1L;

  public RealmList() {
    super();
  }
}
