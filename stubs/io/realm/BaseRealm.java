/*
 * Stand-in for the Realm database runtime: what every Realm instance offers.
 */
package io.realm;

public abstract class BaseRealm {
    final RealmConfiguration configuration;
    private boolean closed;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    /** Every instance reads the one in-memory store, so it is always current. */
    public void setAutoRefresh(boolean autoRefresh) {
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    void checkOpen() {
        if (closed)
            throw new IllegalStateException("This Realm instance has already been closed");
    }
}
