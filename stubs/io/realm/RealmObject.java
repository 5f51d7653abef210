// Stand-in for Realm's RealmObject class (in-memory store, since native Realm can't run here).
package io.realm;

/** Base class of stored models. Deliberately has no fields, so Gson sees only the model's own fields. */
public abstract class RealmObject {
}
