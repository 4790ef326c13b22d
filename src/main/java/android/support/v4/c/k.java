package android.support.v4.c;

import java.util.Collection;
import java.util.Iterator;

/**
 * Value view backed by f_2. It reads column 1 and treats a negative index from b as absent.
 */
final class k implements Collection {
    final f_2 a;

    k(f_2 collections) {
        this.a = collections;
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
        this.a.c();
    }

    @Override
    public boolean contains(Object obj) {
        return this.a.b(obj) >= 0;
    }

    @Override
    public boolean containsAll(Collection collection) {
        for (Object element : collection) {
            if (!contains(element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isEmpty() {
        return this.a.a() == 0;
    }

    @Override
    public Iterator iterator() {
        // Iterates column 1, the same column toArray reads.
        return new g(this.a, 1);
    }

    @Override
    public boolean remove(Object obj) {
        // Only the one entry at the index b returns is removed.
        int index = this.a.b(obj);
        if (index < 0) {
            return false;
        }
        this.a.a(index);
        return true;
    }

    @Override
    public boolean removeAll(Collection collection) {
        int size = this.a.a();
        boolean changed = false;
        // Removing at i moves later entries down one, so i and size both step back to check the
        // same slot again. Example: size 4, removal at 1 rechecks index 1 with size 3.
        for (int i = 0; i < size; i++) {
            if (collection.contains(this.a.a(i, 1))) {
                this.a.a(i);
                i--;
                size--;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean retainAll(Collection collection) {
        int size = this.a.a();
        boolean changed = false;
        for (int i = 0; i < size; i++) {
            if (!collection.contains(this.a.a(i, 1))) {
                this.a.a(i);
                i--;
                size--;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public int size() {
        return this.a.a();
    }

    @Override
    public Object[] toArray() {
        return this.a.b(1);
    }

    @Override
    public Object[] toArray(Object[] array) {
        return this.a.a(array, 1);
    }
}
