// Stand-in for Realm's Sort enum (in-memory store, since native Realm can't run here).
package io.realm;

public enum Sort {
  ASCENDING,
  DESCENDING
}
