// Stands in for support-v4's MapCollections.KeySet: the key set of a MapCollections, backed by
// the map (removal and clear change it) and using MapCollections' static set helpers.
package android.support.v4.c;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

final class KeySet extends AbstractSet {
    final MapCollections mCollections;

    KeySet(MapCollections collections) {
        this.mCollections = collections;
    }

    @Override
    public Iterator iterator() {
        return new ArrayIterator(this.mCollections, 0);
    }

    @Override
    public int size() {
        return this.mCollections.colGetSize();
    }

    @Override
    public void clear() {
        this.mCollections.colClear();
    }

    @Override
    public boolean contains(Object obj) {
        return this.mCollections.colIndexOfKey(obj) >= 0;
    }

    @Override
    public boolean remove(Object obj) {
        int index = this.mCollections.colIndexOfKey(obj);
        if (index < 0) {
            return false;
        }
        this.mCollections.colRemoveAt(index);
        return true;
    }

    @Override
    public boolean containsAll(Collection collection) {
        return MapCollections.containsAllHelper(this.mCollections.colGetMap(), collection);
    }

    @Override
    public boolean removeAll(Collection collection) {
        return MapCollections.removeAllHelper(this.mCollections.colGetMap(), collection);
    }

    @Override
    public boolean retainAll(Collection collection) {
        return MapCollections.retainAllHelper(this.mCollections.colGetMap(), collection);
    }

    @Override
    public boolean equals(Object obj) {
        return MapCollections.equalsSetHelper(this, obj);
    }
}
