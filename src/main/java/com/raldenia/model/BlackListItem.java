package com.raldenia.model;

import io.realm.RealmObject;

/**
 * Realm record of one blacklisted package, whose usage is not recorded. Two items are equal when
 * they hold the same package name.
 */
public class BlackListItem extends RealmObject {

    private String packageName;

    public BlackListItem() {}

    public BlackListItem(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BlackListItem)) return false;
        String other = ((BlackListItem) o).packageName;
        return packageName == null ? other == null : packageName.equals(other);
    }

    @Override
    public int hashCode() {
        return packageName == null ? 0 : packageName.hashCode();
    }
}
