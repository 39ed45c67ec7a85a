/*
 * Set backed by an ArrayMap that maps each element to itself. Membership, add and remove use the
 * map's key lookup, while AbstractSet supplies equals, hashCode and the bulk operations. Adding
 * another z copies its map in one putAll and reports whether the size grew.
 */
package com.google.android.gms.e;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

public class z<E> extends AbstractSet<E> {
    private final ArrayMap<E, E> a;

    public z() {
        this.a = new ArrayMap<>();
    }

    public z(Collection<E> collection) {
        // Sizes the map for the whole collection before adding its elements.
        this(collection.size());
        addAll(collection);
    }

    public z(int capacity) {
        this.a = new ArrayMap<>(capacity);
    }

    /**
     * Returns true only if new elements arrived. For example, adding {b, c} to {a, b} grows the
     * size from 2 to 3, so the result is true.
     */
    public boolean a(z<? extends E> other) {
        int initialSize = size();
        this.a.putAll((SimpleArrayMap<? extends E, ? extends E>) other.a);
        return size() > initialSize;
    }

    public boolean add(E e) {
        // A duplicate leaves the set unchanged and returns false.
        if (this.a.containsKey(e)) {
            return false;
        }
        this.a.put(e, e);
        return true;
    }

    public boolean addAll(Collection<? extends E> collection) {
        // Another z takes the map-copy path. Other collections add element by element through
        // AbstractSet.
        if (collection instanceof z) {
            return a((z) collection);
        }
        return super.addAll(collection);
    }

    public void clear() {
        this.a.clear();
    }

    public boolean contains(Object o) {
        return this.a.containsKey(o);
    }

    public Iterator<E> iterator() {
        // Iterates the map's keys, which are the elements themselves.
        return this.a.keySet().iterator();
    }

    public boolean remove(Object o) {
        if (!this.a.containsKey(o)) {
            return false;
        }
        this.a.remove(o);
        return true;
    }

    public int size() {
        return this.a.size();
    }
}
