/*
 * Stand-in for the Realm database runtime: what every Realm instance offers.
 */
package io.realm;

public abstract class BaseRealm {
    final RealmConfiguration configuration;
    private boolean closed;
    private boolean autoRefresh;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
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
