/*
 * Reads and edits maps through their views: a HashBacking's entry, key and value views, a
 * ViewCollection over a MultiValueMap's values, and a ViewCollection over a plain AbstractMap.
 * Each change made through a view is checked on the map behind it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

/** The Guava group's example: a compact map's key, entry and value views, a multimap's values and a map's values, read and edited through the views. */
public class GuavaViewsTest {
    @Test
    public void viewsReadAndEditTheirMaps() {
        HashBacking map = new HashBacking();
        map.put("a", 1);
        map.put("b", 2);
        map.put("c", 3);
        Set entries = map.entrySet();
        Set keys = map.keySet();
        assertTrue(entries.contains(new AbstractMap.SimpleEntry("b", 2)));
        // An entry matches only when both key and value match, for contains and for remove alike.
        assertFalse(entries.contains(new AbstractMap.SimpleEntry("b", 3)));
        assertTrue(entries.remove(new AbstractMap.SimpleEntry("a", 1)));
        assertFalse(entries.remove(new AbstractMap.SimpleEntry("b", 9)));
        assertTrue(keys.remove("c"));
        assertFalse(keys.remove("c"));
        map.put("d", 4);
        // Keys keep insertion order after removals: a and c are gone, and d comes after b.
        assertEquals(Arrays.asList("b", "d"), new ArrayList(keys));
        Iterator values = map.values().iterator();
        assertEquals(2, values.next());
        // Removing through the value iterator drops the whole entry b=2.
        values.remove();
        assertEquals(Arrays.asList(4), new ArrayList(map.values()));
        // Clearing the key view empties the map.
        keys.clear();
        assertEquals(0, map.size());

        MultiValueMap multimap = new MultiValueMap();
        multimap.put("x", 1);
        multimap.put("x", 2);
        multimap.put("y", 3);
        ViewCollection all = new ViewCollection(multimap, (byte) 0);
        assertEquals(3, all.size());
        assertTrue(all.contains(3));
        // The values of all keys come in insertion order: x's 1 and 2, then y's 3.
        assertEquals(Arrays.asList(1, 2, 3), new ArrayList(all));

        Map<String, Integer> backing = new LinkedHashMap<>();
        backing.put("p", 1);
        backing.put("q", 2);
        backing.put("r", 1);
        ViewCollection plain = new ViewCollection(new AbstractMap() {
            @Override
            public Set entrySet() {
                return backing.entrySet();
            }
        });
        assertTrue(plain.contains(2));
        // removeAll drops every entry whose value is 1, both p and r, from the backing
        // LinkedHashMap.
        assertTrue(plain.removeAll(Collections.singleton(1)));
        assertEquals(Collections.singletonMap("q", 2), backing);
        // remove takes out q, the last entry.
        assertTrue(plain.remove(2));
        assertTrue(plain.isEmpty());
    }
}
