// Stand-in for Realm's RealmConfiguration class (in-memory store, since native Realm can't run here).
package io.realm;

/** Only the name matters here: it selects which in-memory store Realm.getInstance returns. */
public class RealmConfiguration {

  private final String name;

  private RealmConfiguration(String name) {
    this.name = name;
  }

  public String getRealmFileName() {
    return name;
  }

  public static class Builder {
    private String name = "default.realm";

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    /** Accepted and ignored: an in-memory store has no schema to migrate. */
    public Builder schemaVersion(long version) {
      return this;
    }

    /** Accepted and ignored: an in-memory store has no schema to migrate. */
    public Builder deleteRealmIfMigrationNeeded() {
      return this;
    }

    public RealmConfiguration build() {
      return new RealmConfiguration(name);
    }
  }
}
