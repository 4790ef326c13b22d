// Stands in for support-v4's obfuscated android.support.v4.c.g: the iterator over one column
// (0 keys, 1 values) of an f_2; remove() takes the whole entry out of the map.
package android.support.v4.c;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class g implements Iterator {
    final f_2 a;
    final int b;
    int c;
    int d;
    boolean e;

    g(f_2 collections, int column) {
        this.a = collections;
        this.b = column;
        this.c = collections.a();
    }

    @Override
    public boolean hasNext() {
        return this.d < this.c;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.e = true;
        return this.a.a(this.d++, this.b);
    }

    @Override
    public void remove() {
        if (!this.e) {
            throw new IllegalStateException();
        }
        this.e = false;
        this.a.a(--this.d);
        this.c--;
    }
}
