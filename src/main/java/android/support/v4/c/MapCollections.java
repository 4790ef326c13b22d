/*
 * Gives a map's key, value and entry views one shared base. A subclass implements the col*
 * primitives, which address an entry by index and by column, and the views built here call only
 * those. The three views are created lazily and cached in the fields, so one MapCollections hands
 * out at most one of each. The static helpers carry out bulk set operations on any Map through its
 * public methods alone.
 */
package android.support.v4.c;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

abstract class MapCollections {
    EntrySet mEntrySet;
    KeySet mKeySet;
    ValuesCollection mValues;

    MapCollections() {
    }

    /**
     * True only if every element is a key; an empty collection gives true.
     */
    public static boolean containsAllHelper(Map map, Collection collection) {
        for (Object key : collection) {
            if (!map.containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Set equality: same size and every element contained. A containsAll that throws
     * NullPointerException or ClassCastException counts as not equal.
     */
    public static boolean equalsSetHelper(Set set, Object obj) {
        boolean result = true;
        if (set == obj) {
            return true;
        }
        if (!(obj instanceof Set)) {
            return false;
        }
        Set other = (Set) obj;
        try {
            // Size is compared first, so containsAll runs only for sets of equal size. Equal size
            // plus containment in one direction is enough, because sets hold no duplicates.
            if (set.size() != other.size() || !set.containsAll(other)) {
                result = false;
            }
        } catch (NullPointerException e) {
            result = false;
        } catch (ClassCastException e2) {
            result = false;
        }
        return result;
    }

    /**
     * Returns whether anything was removed, judged by size, so absent or repeated keys add
     * nothing.
     */
    public static boolean removeAllHelper(Map map, Collection collection) {
        int size = map.size();
        for (Object key : collection) {
            map.remove(key);
        }
        return size != map.size();
    }

    /**
     * Removal goes through the key set's iterator, so the map must support iterator removal.
     */
    public static boolean retainAllHelper(Map map, Collection collection) {
        int size = map.size();
        Iterator it = map.keySet().iterator();
        while (it.hasNext()) {
            // The argument's contains decides, so its own equality rules apply; any key it does
            // not hold is removed.
            if (!collection.contains(it.next())) {
                it.remove();
            }
        }
        return size != map.size();
    }

    protected abstract int colGetSize();

    protected abstract int colIndexOfKey(Object key);

    /**
     * The index runs from 0 to colGetSize() - 1, and the column picks which part of the entry
     * comes back; ValuesCollection reads values from column 1.
     */
    protected abstract Object colGetEntry(int index, int column);

    protected abstract Object colSetValue(int index, Object value);

    /**
     * ValuesCollection's removal loops assume that later entries move down one index after this
     * call.
     */
    protected abstract void colRemoveAt(int index);

    protected abstract void colPut(Object key, Object value);

    /**
     * When the array is too short, a new one with the same component type is made. When it is
     * longer, the slot after the last element is set to null and the rest are left as they were.
     * Example: size 3, length 5 sets result[3] to null and leaves result[4].
     */
    public Object[] toArrayHelper(Object[] array, int column) {
        int size = colGetSize();
        // Array.newInstance keeps the caller's component type, so a String[] argument that is too
        // short yields a new String[].
        Object[] result = array.length < size ? (Object[]) Array.newInstance(array.getClass().getComponentType(), size) : array;
        for (int index = 0; index < size; index++) {
            result[index] = colGetEntry(index, column);
        }
        if (result.length > size) {
            result[size] = null;
        }
        return result;
    }

    protected abstract int colIndexOfValue(Object value);

    protected abstract Map colGetMap();

    /**
     * Always a new Object array of exactly the current size.
     */
    public Object[] toArrayHelper(int column) {
        int size = colGetSize();
        Object[] result = new Object[size];
        for (int index = 0; index < size; index++) {
            result[index] = colGetEntry(index, column);
        }
        return result;
    }

    protected abstract void colClear();

    /**
     * Each view is created once and the same object is returned afterwards.
     */
    public Set getEntrySet() {
        if (this.mEntrySet == null) {
            this.mEntrySet = new EntrySet(this);
        }
        return this.mEntrySet;
    }

    /**
     * Cached the same way as getEntrySet.
     */
    public Set getKeySet() {
        if (this.mKeySet == null) {
            this.mKeySet = new KeySet(this);
        }
        return this.mKeySet;
    }

    public Collection getValues() {
        if (this.mValues == null) {
            this.mValues = new ValuesCollection(this);
        }
        return this.mValues;
    }
}
