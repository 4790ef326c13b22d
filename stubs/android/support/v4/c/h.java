// Stands in for support-v4's obfuscated android.support.v4.c.h: the entry set of an f_2; entries
// write setValue through to the map, iterator removal removes from the map.
package android.support.v4.c;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

final class h extends AbstractSet {
    final f_2 a;

    h(f_2 collections) {
        this.a = collections;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            final g b = new g(h.this.a, 0);

            @Override
            public boolean hasNext() {
                return this.b.hasNext();
            }

            @Override
            public Object next() {
                final int index = this.b.d;
                return new AbstractMap.SimpleEntry(this.b.next(), h.this.a.a(index, 1)) {
                    @Override
                    public Object setValue(Object value) {
                        super.setValue(value);
                        return h.this.a.a(index, value);
                    }
                };
            }

            @Override
            public void remove() {
                this.b.remove();
            }
        };
    }

    @Override
    public int size() {
        return this.a.a();
    }

    @Override
    public void clear() {
        this.a.c();
    }
}
