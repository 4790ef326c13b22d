// Stands in for the MapCollections that support-v4's ArrayMap builds over itself: column 0 is the
// key, column 1 the value.
package android.support.v4.c;

import java.util.Map;

final class ArrayMapCollections extends MapCollections {
    final ArrayMap mMap;

    ArrayMapCollections(ArrayMap map) {
        this.mMap = map;
    }

    @Override
    protected int colGetSize() {
        return this.mMap.mSize;
    }

    @Override
    protected int colIndexOfKey(Object key) {
        return this.mMap.indexOfKey(key);
    }

    @Override
    protected Object colGetEntry(int index, int column) {
        return this.mMap.mArray[index * 2 + column];
    }

    @Override
    protected Object colSetValue(int index, Object value) {
        return this.mMap.setValueAt(index, value);
    }

    @Override
    protected void colRemoveAt(int index) {
        this.mMap.removeAt(index);
    }

    @Override
    protected void colPut(Object key, Object value) {
        this.mMap.put(key, value);
    }

    @Override
    protected int colIndexOfValue(Object value) {
        return this.mMap.indexOfValue(value);
    }

    @Override
    protected Map colGetMap() {
        return this.mMap;
    }

    @Override
    protected void colClear() {
        this.mMap.clear();
    }
}
