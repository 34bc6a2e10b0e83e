/*
 * Stand-in for the Realm database runtime: a query over the stored objects of one class.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealmQuery<E extends RealmModel> {
    private final List<E> objects;

    RealmQuery(List<E> objects) {
        this.objects = objects;
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        List<E> matching = new ArrayList<>();
        for (E object : objects) {
            Object fieldValue = Realm.read(field(object.getClass(), fieldName), object);
            if (value == null ? fieldValue == null
                    : fieldValue instanceof Number && ((Number) fieldValue).longValue() == value)
                matching.add(object);
        }
        return new RealmQuery<>(matching);
    }

    public E findFirst() {
        return objects.isEmpty() ? null : objects.get(0);
    }

    public RealmResults<E> findAll() {
        // The matches are copied into a fixed list, unlike Realm, whose results are live and
        // follow later writes.
        return new RealmResults<>(new ArrayList<>(objects));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        List<E> sorted = new ArrayList<>(objects);
        Collections.sort(sorted, (a, b) -> {
            // A null field value throws NullPointerException here, unlike Realm, which sorts
            // nulls.
            Comparable first = (Comparable) Realm.read(field(a.getClass(), fieldName), a);
            Comparable second = (Comparable) Realm.read(field(b.getClass(), fieldName), b);
            return sortOrder == Sort.ASCENDING ? first.compareTo(second) : second.compareTo(first);
        });
        return new RealmResults<>(sorted);
    }

    private static Field field(Class<?> clazz, String fieldName) {
        for (Field field : Realm.fields(clazz)) {
            if (field.getName().equals(fieldName))
                return field;
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "'");
    }
}
