// Stands in for support-v4's obfuscated android.support.v4.c.b (the f_2 that a_2 builds over itself):
// column 0 is the key, column 1 the value.
package android.support.v4.c;

import java.util.Map;

final class b_2 extends f_2 {
    final a_2 a;

    b_2(a_2 map) {
        this.a = map;
    }

    @Override
    protected int a() {
        return this.a.h;
    }

    @Override
    protected int a(Object key) {
        return this.a.indexOfKey(key);
    }

    @Override
    protected Object a(int index, int column) {
        return this.a.g[index * 2 + column];
    }

    @Override
    protected Object a(int index, Object value) {
        return this.a.setValueAt(index, value);
    }

    @Override
    protected void a(int index) {
        this.a.removeAt(index);
    }

    @Override
    protected void a(Object key, Object value) {
        this.a.put(key, value);
    }

    @Override
    protected int b(Object value) {
        return this.a.indexOfValue(value);
    }

    @Override
    protected Map b() {
        return this.a;
    }

    @Override
    protected void c() {
        this.a.clear();
    }
}
