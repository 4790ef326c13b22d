// Stands in for support-v4's SimpleArrayMap (the array-backed map ArrayMap extends): keys and
// values side by side in mArray, the size in mSize, ensureCapacity(int) growing the capacity.
package android.support.v4.c;

import java.util.Arrays;
import java.util.Objects;

/**
 * Lacks equals and hashCode, so maps compare by identity, unlike support-v4, which compares
 * contents.
 */
public class SimpleArrayMap {
    Object[] mArray = new Object[0];
    int mSize;

    public void ensureCapacity(int capacity) {
        if (this.mArray.length < capacity * 2) {
            this.mArray = Arrays.copyOf(this.mArray, capacity * 2);
        }
    }

    /**
     * Scans linearly and gives -1 for a missing key; support-v4 searches sorted hashes and gives
     * the insertion point's complement, also negative.
     */
    int indexOfKey(Object key) {
        for (int i = 0; i < this.mSize; i++) {
            if (Objects.equals(this.mArray[i * 2], key)) {
                return i;
            }
        }
        return -1;
    }

    int indexOfValue(Object value) {
        for (int i = 0; i < this.mSize; i++) {
            if (Objects.equals(this.mArray[i * 2 + 1], value)) {
                return i;
            }
        }
        return -1;
    }

    Object setValueAt(int index, Object value) {
        Object old = this.mArray[index * 2 + 1];
        this.mArray[index * 2 + 1] = value;
        return old;
    }

    Object removeAt(int index) {
        Object old = this.mArray[index * 2 + 1];
        System.arraycopy(this.mArray, index * 2 + 2, this.mArray, index * 2, (this.mSize - index - 1) * 2);
        this.mSize--;
        this.mArray[this.mSize * 2] = null;
        this.mArray[this.mSize * 2 + 1] = null;
        return old;
    }

    public void clear() {
        Arrays.fill(this.mArray, null);
        this.mSize = 0;
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    public Object get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? this.mArray[index * 2 + 1] : null;
    }

    public boolean isEmpty() {
        return this.mSize == 0;
    }

    public Object put(Object key, Object value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            return setValueAt(index, value);
        }
        if (this.mSize * 2 == this.mArray.length) {
            ensureCapacity(this.mSize * 2 + 4);
        }
        this.mArray[this.mSize * 2] = key;
        this.mArray[this.mSize * 2 + 1] = value;
        this.mSize++;
        return null;
    }

    public Object remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    public int size() {
        return this.mSize;
    }
}
