/*
 * Wraps one shared Realm database, opened with a fixed named configuration that deletes the file
 * instead of migrating when the schema no longer matches. with(Context) creates the singleton on
 * its first call, and getInstance() throws until then. reset(Context) deletes the database file
 * and rebuilds the singleton through with(Context). Queries return copies made with copyFromRealm,
 * so callers get detached objects that stay readable after the Realm closes. Some methods work on
 * the held realm and others on a Realm the caller passes in.
 */
package com.raldenia.data.realm;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.RealmModel;

import java.util.Calendar;
import java.util.Collection;
import java.util.List;

/**
 * Holds one process-wide manager and its Realm; call with(Context) once before any getInstance().
 */
public class RealmManager {
    private static RealmManager instance;
    private Realm realm;
    private RealmConfiguration realmConfiguration;

    private RealmManager(Context context) {
        if (realm != null && !realm.isClosed())
            realm.close();
        // Realm.init must run before getDefaultInstance, and setting the default configuration
        // lets refreshRealm reopen the same file through getDefaultInstance.
        Realm.init(context);
        Realm.setDefaultConfiguration(getConfiguration());
        realm = Realm.getDefaultInstance();
        // Keeps this instance's query results updated when commits are made elsewhere.
        realm.setAutoRefresh(true);
        checkCalendar(realm);
    }

    public static RealmManager getInstance() {
        if (instance == null)
            throw new RuntimeException("must call with(Context) method first");
        else
            return instance;
    }

    public static RealmManager with(Context context) {
        // The method is not synchronized, and once an instance exists any later context argument
        // is ignored.
        if (instance == null) {
            instance = new RealmManager(context);
        }

        return instance;
    }

    // Reads the current day of the month; the value is not used.
    private void checkCalendar(Realm realmInstance) {
        Calendar calendar = Calendar.getInstance();
        calendar.get(Calendar.DATE);
    }


    private RealmConfiguration getConfiguration() {
        // The built configuration is cached here until reset clears it so that it is rebuilt.
        if (realmConfiguration == null) {
            realmConfiguration = new RealmConfiguration.Builder()
                    .name("raldenia.realm")
                    .schemaVersion(3L)

                    .deleteRealmIfMigrationNeeded()
                    .build();
        }

        return realmConfiguration;
    }

    private void refreshRealm() {
        // Reopens only a realm that was closed; a null realm stays null.
        if (realm != null && realm.isClosed())
            realm = Realm.getDefaultInstance();
    }

    public <T extends RealmModel> T findById(Class<T> clazz, long id) {
        refreshRealm();
        realm.beginTransaction();
        // findFirst yields null when no row has this id, and the method then returns null instead
        // of a copy.
        RealmModel o = realm.where(clazz).equalTo("id", id).findFirst();
        realm.commitTransaction();
        return o == null ? null : (T) realm.copyFromRealm(o);
    }


    public <T extends RealmModel> List<T> findAll(Class<T> clazz, Realm realmInstance) {
        realmInstance.beginTransaction();
        RealmResults results = realmInstance.where(clazz).findAll();
        realmInstance.commitTransaction();
        realmInstance.executeTransaction(r -> {
        });
        // The list is detached from Realm and is empty when the class has no rows.
        return realmInstance.copyFromRealm(results);
    }

    public void delete(RealmModel object, Realm realmInstance) {
        // Does nothing while the manager holds no realm.
        if (realm == null) return;
        realm.executeTransaction(r -> realmInstance.delete(object));
    }

    public <T extends RealmModel> void saveAll(final Collection<T> objectList, Realm realmInstance) {
        if (realm == null) return;
        realm.executeTransaction(r -> {
            realmInstance.insertOrUpdate(objectList);
        });
    }

    public <T extends RealmModel> T findLast(Class<T> clazz, Realm realmInstance) {
        realmInstance.beginTransaction();
        // Sorting by ascending id makes the last element the highest id; for example, ids 3, 7 and
        // 5 yield the object with id 7.
        RealmResults results = realmInstance.where(clazz).findAllSorted("id", Sort.ASCENDING);
        realmInstance.commitTransaction();
        if (results.size() == 0) return null;
        RealmModel o = (RealmModel) results.get(results.size() - 1);
        return o == null ? null : (T) realmInstance.copyFromRealm(o);
    }

    public Realm getRealm() {
        refreshRealm();
        return realm;
    }

    public void reset(Context context) {

        // Realm.deleteRealm fails while an instance of the file is still open, so this one is
        // closed first.
        if (!realm.isClosed())
            realm.close();
        Realm.deleteRealm(realm.getConfiguration());
        realm = null;
        realmConfiguration = null;
        // Clearing instance makes with(Context) build a new manager instead of returning this one.
        instance = null;
        with(context);
    }


}
