/* Stand-in for Realm's io.realm API (in-memory), for running the app under Robolectric here. */
package io.realm;

import java.io.File;
import java.util.Objects;

/**
 * Which Realm to open. Its data is found by path: the files folder of the context given to
 * Realm.init, plus the name. The schema version and the migration and UI-thread settings only take
 * part in telling two configurations apart: data held in memory never needs a migration, and
 * writes on the UI thread are always allowed.
 */
public final class RealmConfiguration {

    private final File directory;
    private final String name;
    private final long schemaVersion;
    private final boolean deleteRealmIfMigrationNeeded;
    private final boolean allowWritesOnUiThread;

    private RealmConfiguration(Builder builder) {
        directory = builder.directory;
        name = builder.name;
        schemaVersion = builder.schemaVersion;
        deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
        allowWritesOnUiThread = builder.allowWritesOnUiThread;
    }

    /** The key under which the data is kept. */
    String path() {
        return new File(directory, name).getPath();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RealmConfiguration that
                && directory.equals(that.directory)
                && name.equals(that.name)
                && schemaVersion == that.schemaVersion
                && deleteRealmIfMigrationNeeded == that.deleteRealmIfMigrationNeeded
                && allowWritesOnUiThread == that.allowWritesOnUiThread;
    }

    @Override
    public int hashCode() {
        return Objects.hash(directory, name, schemaVersion, deleteRealmIfMigrationNeeded,
                allowWritesOnUiThread);
    }

    @Override
    public String toString() {
        return "RealmConfiguration{path=" + path() + ", schemaVersion=" + schemaVersion
                + ", deleteRealmIfMigrationNeeded=" + deleteRealmIfMigrationNeeded
                + ", allowWritesOnUiThread=" + allowWritesOnUiThread + "}";
    }

    public static class Builder {

        private final File directory;
        private String name = "default.realm";
        private long schemaVersion;
        private boolean deleteRealmIfMigrationNeeded;
        private boolean allowWritesOnUiThread;

        /** Throws IllegalStateException unless Realm.init has been called. */
        public Builder() {
            directory = Realm.filesFolder();
        }

        public Builder name(String name) {
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException(
                        "Realm schema version numbers must be 0 (zero) or higher. Yours was: "
                                + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            this.allowWritesOnUiThread = allowWritesOnUiThread;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
