// Stands in for support-v4's obfuscated android.support.v4.c.l (the array-backed map a_2 extends):
// keys and values side by side in one array, the size in h, a(int) growing the capacity.
package android.support.v4.c;

import java.util.Arrays;
import java.util.Objects;

public class l {
    Object[] g = new Object[0];
    int h;

    public void a(int capacity) {
        if (this.g.length < capacity * 2) {
            this.g = Arrays.copyOf(this.g, capacity * 2);
        }
    }

    int indexOfKey(Object key) {
        for (int i = 0; i < this.h; i++) {
            if (Objects.equals(this.g[i * 2], key)) {
                return i;
            }
        }
        return -1;
    }

    int indexOfValue(Object value) {
        for (int i = 0; i < this.h; i++) {
            if (Objects.equals(this.g[i * 2 + 1], value)) {
                return i;
            }
        }
        return -1;
    }

    Object setValueAt(int index, Object value) {
        Object old = this.g[index * 2 + 1];
        this.g[index * 2 + 1] = value;
        return old;
    }

    Object removeAt(int index) {
        Object old = this.g[index * 2 + 1];
        System.arraycopy(this.g, index * 2 + 2, this.g, index * 2, (this.h - index - 1) * 2);
        this.h--;
        this.g[this.h * 2] = null;
        this.g[this.h * 2 + 1] = null;
        return old;
    }

    public void clear() {
        Arrays.fill(this.g, null);
        this.h = 0;
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    public Object get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? this.g[index * 2 + 1] : null;
    }

    public boolean isEmpty() {
        return this.h == 0;
    }

    public Object put(Object key, Object value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            return setValueAt(index, value);
        }
        if (this.h * 2 == this.g.length) {
            a(this.h * 2 + 4);
        }
        this.g[this.h * 2] = key;
        this.g[this.h * 2 + 1] = value;
        this.h++;
        return null;
    }

    public Object remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    public int size() {
        return this.h;
    }
}
