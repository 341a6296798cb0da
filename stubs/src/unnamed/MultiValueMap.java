/* Stand-in for Guava's AbstractMapBasedMultimap as its values view uses it: a map of keys to lists of values, the total count of values, and asMap/clear. */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class MultiValueMap implements Serializable {
    public final Map map = new LinkedHashMap();
    public int totalSize;

    public boolean put(Object key, Object value) {
        Collection list = (Collection) map.get(key);
        if (list == null) {
            list = new ArrayList();
            map.put(key, list);
        }
        list.add(value);
        totalSize++;
        return true;
    }

    public Map asMap() {
        return map;
    }

    public void clear() {
        map.clear();
        totalSize = 0;
    }

    public Collection values() {
        return new ViewCollection(this, (byte) 0);
    }
}
