/*
 * Exercises ArrayMap through its Map methods and all three views in one sequence, each step
 * starting from the map the step before left behind.
 */
package android.support.v4.c;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.junit.Test;

public class ArrayMapTest {

    @Test
    public void putGetRemoveAndViewsReflectAndChangeTheMap() {
        ArrayMap map = new ArrayMap();
        map.putAll(Map.of("a", 1));
        map.put("b", 1);
        map.put("c", 2);
        map.put("d", 3);
        map.put("e", 1);
        // put returns the value it replaces.
        assertEquals(3, map.put("d", 4));
        assertEquals(4, map.get("d"));
        assertEquals(2, map.remove("c"));
        assertNull(map.get("c"));
        assertEquals(Arrays.asList("a", "b", "d", "e"), Arrays.asList(map.keySet().toArray()));

        // Adjacent matches: the removal at "a" must recheck the slot "b" moved into.
        assertTrue(map.values().removeAll(Collections.singleton(1)));
        // Values before the removal are a=1, b=1, d=4, e=1. a and then b go from index 0, d stays,
        // and e goes from index 1, leaving only d.
        assertEquals(Map.of("d", 4), new HashMap(map));

        map.put("f", 5);
        for (Object entry : map.entrySet()) {
            ((Map.Entry) entry).setValue((Integer) ((Map.Entry) entry).getValue() * 10);
        }
        assertEquals(Map.of("d", 40, "f", 50), new HashMap(map));
        Object[] longer = {"x", "x", "x", "x"};
        // The two values fill slots 0 and 1, slot 2 gets the null marker and slot 3 keeps its "x".
        assertArrayEquals(new Object[] {40, 50, null, "x"}, map.values().toArray(longer));

        Iterator keys = map.keySet().iterator();
        keys.next();
        // The first key is d, so removing through the iterator deletes it from the map.
        keys.remove();
        assertFalse(map.containsKey("d"));
        map.keySet().retainAll(Collections.emptySet());
        assertTrue(map.isEmpty());
    }
}
