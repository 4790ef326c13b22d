/*
 * Gives a map's values a Collection view with no storage of its own. Every read and removal goes
 * straight to the MapCollections primitives, so changes show in the map at once and the other way
 * round. Adding throws UnsupportedOperationException, while clear and the removals are passed
 * through.
 */
package android.support.v4.c;

import java.util.Collection;
import java.util.Iterator;

/**
 * Value view backed by MapCollections. It reads column 1 and treats a negative index from
 * colIndexOfValue as absent.
 */
final class ValuesCollection implements Collection {
    final MapCollections mCollections;

    ValuesCollection(MapCollections collections) {
        this.mCollections = collections;
    }

    @Override
    public boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        // Clears the whole backing map, keys included.
        this.mCollections.colClear();
    }

    @Override
    public boolean contains(Object obj) {
        return this.mCollections.colIndexOfValue(obj) >= 0;
    }

    @Override
    public boolean containsAll(Collection collection) {
        // An empty argument gives true.
        for (Object element : collection) {
            if (!contains(element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isEmpty() {
        return this.mCollections.colGetSize() == 0;
    }

    @Override
    public Iterator iterator() {
        // Iterates column 1, the same column toArray reads.
        return new ArrayIterator(this.mCollections, 1);
    }

    @Override
    public boolean remove(Object obj) {
        // Only the one entry at the index colIndexOfValue returns is removed.
        int index = this.mCollections.colIndexOfValue(obj);
        if (index < 0) {
            return false;
        }
        this.mCollections.colRemoveAt(index);
        return true;
    }

    @Override
    public boolean removeAll(Collection collection) {
        int size = this.mCollections.colGetSize();
        boolean changed = false;
        // Removing at i moves later entries down one, so i and size both step back to check the
        // same slot again. Example: size 4, removal at 1 rechecks index 1 with size 3.
        for (int i = 0; i < size; i++) {
            // The argument's contains is called with each value, so its equality decides, and
            // every matching entry is removed, not just the first.
            if (collection.contains(this.mCollections.colGetEntry(i, 1))) {
                this.mCollections.colRemoveAt(i);
                i--;
                size--;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean retainAll(Collection collection) {
        int size = this.mCollections.colGetSize();
        boolean changed = false;
        for (int i = 0; i < size; i++) {
            // Same step-back of i and size as in removeAll, here for values the argument does not
            // hold.
            if (!collection.contains(this.mCollections.colGetEntry(i, 1))) {
                this.mCollections.colRemoveAt(i);
                i--;
                size--;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public int size() {
        return this.mCollections.colGetSize();
    }

    @Override
    public Object[] toArray() {
        return this.mCollections.toArrayHelper(1);
    }

    @Override
    public Object[] toArray(Object[] array) {
        // See toArrayHelper for the null written after the last value when the array is longer.
        return this.mCollections.toArrayHelper(array, 1);
    }
}
