// Stand-in for Realm's RealmQuery class (in-memory store, since native Realm can't run here).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** A query over one model class: equalTo conditions (all must match) and an optional sort. */
public class RealmQuery<E extends RealmObject> {

  private final Realm realm;
  private final Class<E> clazz;
  private final List<Field> fields = new ArrayList<>();
  private final List<Object> values = new ArrayList<>();
  private Field sortField;
  private Sort sortOrder;

  RealmQuery(Realm realm, Class<E> clazz) {
    this.realm = realm;
    this.clazz = clazz;
  }

  public RealmQuery<E> equalTo(String fieldName, String value) {
    fields.add(Realm.findField(clazz, fieldName));
    values.add(value);
    return this;
  }

  public RealmQuery<E> sort(String fieldName, Sort order) {
    sortField = Realm.findField(clazz, fieldName);
    sortOrder = order;
    return this;
  }

  /** The matching stored objects themselves (not copies). A snapshot: later changes are not reflected. */
  public RealmResults<E> findAll() {
    // Realm's own results are live and follow later changes.
    RealmResults<E> results = new RealmResults<>(realm);
    for (Object row : realm.table(clazz)) {
      if (matches(row)) {
        results.add(clazz.cast(row));
      }
    }
    if (sortField != null) {
      Collections.sort(results, (a, b) -> {
        int order = compare(Realm.readField(a, sortField), Realm.readField(b, sortField));
        return sortOrder == Sort.DESCENDING ? -order : order;
      });
    }
    return results;
  }

  public E findFirst() {
    RealmResults<E> results = findAll();
    return results.isEmpty() ? null : results.get(0);
  }

  private boolean matches(Object row) {
    for (int i = 0; i < fields.size(); i++) {
      if (!Objects.equals(Realm.readField(row, fields.get(i)), values.get(i))) {
        return false;
      }
    }
    return true;
  }

  /** Natural order with nulls first. */
  @SuppressWarnings("unchecked")
  private static int compare(Object a, Object b) {
    if (a == null || b == null) {
      return a == null ? (b == null ? 0 : -1) : 1;
    }
    return ((Comparable<Object>) a).compareTo(b);
  }
}
