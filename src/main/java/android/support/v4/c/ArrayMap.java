/*
 * Adds the java.util.Map view methods to SimpleArrayMap. The key, value and entry views all come
 * from one ArrayMapCollections helper, created on first use.
 */
package android.support.v4.c;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ArrayMap extends SimpleArrayMap implements Map {
    /**
     * Null until a view is first requested; after that, every view call goes through this one
     * helper.
     */
    MapCollections mCollections;

    private MapCollections getCollection() {
        if (this.mCollections == null) {
            this.mCollections = new ArrayMapCollections(this);
        }
        return this.mCollections;
    }

    @Override
    public Set entrySet() {
        // Views come from the lazily built helper, so repeated calls share one instance.
        return getCollection().getEntrySet();
    }

    @Override
    public Set keySet() {
        return getCollection().getKeySet();
    }

    @Override
    public void putAll(Map map) {
        // The combined count is passed to ensureCapacity before any entry is added; each entry
        // then goes through put in the argument's iteration order.
        ensureCapacity(this.mSize + map.size());
        // The raw entry set is cast without checks, so keys and values of any type reach put.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public Collection values() {
        return getCollection().getValues();
    }
}
