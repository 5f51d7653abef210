// Stand-in for Realm's Realm class (in-memory store, since native Realm can't run here).
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** One in-memory store: stored objects per model class, kept in insertion order. */
public class Realm {

  public interface Transaction {
    void execute(Realm realm);
  }

  /** Stores by configuration name; null until init() is called. */
  private static Map<String, Realm> instances;

  private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
  private boolean inTransaction;

  private Realm() {
  }

  /** Starts a fresh, empty set of stores (each app start begins empty). */
  public static synchronized void init(Context context) {
    // Calling init again drops every store; real Realm keeps its data on disk.
    instances = new HashMap<>();
  }

  public static synchronized Realm getInstance(RealmConfiguration configuration) {
    if (instances == null) {
      throw new IllegalStateException("Call Realm.init(Context) before Realm.getInstance()");
    }
    return instances.computeIfAbsent(configuration.getRealmFileName(), n -> new Realm());
  }

  public void beginTransaction() {
    if (inTransaction) {
      throw new IllegalStateException("A transaction is already in progress");
    }
    inTransaction = true;
  }

  public void commitTransaction() {
    checkInTransaction();
    inTransaction = false;
  }

  /** Runs the block inside a transaction and commits. Changes are not rolled back if it throws. */
  public void executeTransaction(Transaction transaction) {
    beginTransaction();
    try {
      // Real Realm cancels the transaction on failure, undoing the block's changes.
      transaction.execute(this);
    } finally {
      inTransaction = false; // commit (or, on failure, just end the transaction)
    }
  }

  public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
    checkInTransaction();
    Field keyField = null;
    for (Field field : allFields(clazz)) {
      if (field.isAnnotationPresent(PrimaryKey.class)) {
        keyField = field;
      }
    }
    if (keyField == null) {
      throw new IllegalArgumentException(clazz.getSimpleName() + " has no @PrimaryKey field");
    }
    List<Object> table = table(clazz);
    for (Object existing : table) {
      if (Objects.equals(readField(existing, keyField), primaryKeyValue)) {
        throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
      }
    }
    try {
      E object = clazz.getDeclaredConstructor().newInstance();
      keyField.set(object, primaryKeyValue);
      table.add(object);
      return object;
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
    }
  }

  public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
    return new RealmQuery<>(this, clazz);
  }

  // ---- package-private helpers used by RealmQuery and RealmResults ----

  void checkInTransaction() {
    if (!inTransaction) {
      throw new IllegalStateException("Changing Realm data can only be done from inside a transaction");
    }
  }

  List<Object> table(Class<?> clazz) {
    return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
  }

  /** Removes the object from the store and from every RealmList field of every stored object. */
  void delete(Object object) {
    List<Object> table = tables.get(object.getClass());
    if (table != null) {
      removeSame(table, object);
    }
    for (List<Object> rows : tables.values()) {
      for (Object row : rows) {
        for (Field field : allFields(row.getClass())) {
          if (RealmList.class.isAssignableFrom(field.getType())) {
            List<?> list = (List<?>) readField(row, field);
            if (list != null) {
              removeSame(list, object);
            }
          }
        }
      }
    }
  }

  /** Removes every occurrence of exactly this object (by identity). */
  private static void removeSame(List<?> list, Object object) {
    for (int i = list.size() - 1; i >= 0; i--) {
      if (list.get(i) == object) {
        list.remove(i);
      }
    }
  }

  /** Fields of the class and its superclasses, made accessible. */
  static List<Field> allFields(Class<?> clazz) {
    List<Field> fields = new ArrayList<>();
    for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
      for (Field field : c.getDeclaredFields()) {
        field.setAccessible(true);
        fields.add(field);
      }
    }
    return fields;
  }

  static Field findField(Class<?> clazz, String name) {
    for (Field field : allFields(clazz)) {
      if (field.getName().equals(name)) {
        return field;
      }
    }
    throw new IllegalArgumentException("Field '" + name + "' not found in " + clazz.getSimpleName());
  }

  static Object readField(Object object, Field field) {
    try {
      return field.get(object);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }
}
