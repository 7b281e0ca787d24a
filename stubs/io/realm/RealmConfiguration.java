package io.realm;

/**
 * Stands in for Realm's RealmConfiguration: the name selects the object store. Stores live in
 * memory for one process, so schema version and migration settings have nothing to act on.
 */
public class RealmConfiguration {
    final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        /** A migration setting under the minified name MainApplication calls; nothing to act on in memory. */
        public Builder b() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
