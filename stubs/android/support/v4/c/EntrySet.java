// Stands in for support-v4's MapCollections.EntrySet: the entry set of a MapCollections; entries
// write setValue through to the map, iterator removal removes from the map.
package android.support.v4.c;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

final class EntrySet extends AbstractSet {
    final MapCollections mCollections;

    EntrySet(MapCollections collections) {
        this.mCollections = collections;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            final ArrayIterator mKeys = new ArrayIterator(EntrySet.this.mCollections, 0);

            @Override
            public boolean hasNext() {
                return this.mKeys.hasNext();
            }

            @Override
            public Object next() {
                final int index = this.mKeys.mIndex;
                // Each entry is a separate snapshot of key and value, unlike support-v4, whose
                // iterator is itself the entry and reads the map live.
                return new AbstractMap.SimpleEntry(this.mKeys.next(), EntrySet.this.mCollections.colGetEntry(index, 1)) {
                    @Override
                    public Object setValue(Object value) {
                        super.setValue(value);
                        return EntrySet.this.mCollections.colSetValue(index, value);
                    }
                };
            }

            @Override
            public void remove() {
                this.mKeys.remove();
            }
        };
    }

    @Override
    public int size() {
        return this.mCollections.colGetSize();
    }

    @Override
    public void clear() {
        this.mCollections.colClear();
    }
}
