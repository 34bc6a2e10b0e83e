/*
 * Stand-in for the Realm database runtime: the order of a sorted query.
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
