// Stands in for support-v4's MapCollections.ArrayIterator: the iterator over one column
// (0 keys, 1 values) of a MapCollections; remove() takes the whole entry out of the map.
package android.support.v4.c;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class ArrayIterator implements Iterator {
    final MapCollections mCollections;
    final int mOffset;
    int mSize;
    int mIndex;
    boolean mCanRemove;

    ArrayIterator(MapCollections collections, int column) {
        this.mCollections = collections;
        this.mOffset = column;
        this.mSize = collections.colGetSize();
    }

    @Override
    public boolean hasNext() {
        return this.mIndex < this.mSize;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.mCanRemove = true;
        return this.mCollections.colGetEntry(this.mIndex++, this.mOffset);
    }

    @Override
    public void remove() {
        if (!this.mCanRemove) {
            throw new IllegalStateException();
        }
        this.mCanRemove = false;
        this.mCollections.colRemoveAt(--this.mIndex);
        this.mSize--;
    }
}
