// Stands in for support-v4's obfuscated android.support.v4.c.i: the key set of an f_2, backed by
// the map (removal and clear change it) and using f_2's static set helpers.
package android.support.v4.c;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

final class i extends AbstractSet {
    final f_2 a;

    i(f_2 collections) {
        this.a = collections;
    }

    @Override
    public Iterator iterator() {
        return new g(this.a, 0);
    }

    @Override
    public int size() {
        return this.a.a();
    }

    @Override
    public void clear() {
        this.a.c();
    }

    @Override
    public boolean contains(Object obj) {
        return this.a.a(obj) >= 0;
    }

    @Override
    public boolean remove(Object obj) {
        int index = this.a.a(obj);
        if (index < 0) {
            return false;
        }
        this.a.a(index);
        return true;
    }

    @Override
    public boolean containsAll(Collection collection) {
        return f_2.a(this.a.b(), collection);
    }

    @Override
    public boolean removeAll(Collection collection) {
        return f_2.b(this.a.b(), collection);
    }

    @Override
    public boolean retainAll(Collection collection) {
        return f_2.c(this.a.b(), collection);
    }

    @Override
    public boolean equals(Object obj) {
        return f_2.a(this, obj);
    }
}
