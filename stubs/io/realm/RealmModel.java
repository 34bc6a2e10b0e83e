/*
 * Stand-in for the Realm database runtime (its AAR holds only Android native libraries, which
 * cannot run here): an in-memory object store with the members the app calls.
 */
package io.realm;

/** Marks a class whose objects the store keeps. */
public interface RealmModel {
}
