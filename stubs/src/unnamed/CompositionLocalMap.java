/* Stand-in for Compose runtime's CompositionLocalMap: the values the host provides. */
package unnamed;

import java.util.HashMap;

public class CompositionLocalMap {
    private final HashMap<CompositionLocalKey, Object> values = new HashMap<>();

    CompositionLocalMap() {
    }

    void put(CompositionLocalKey local, Object value) {
        values.put(local, value);
    }

    /** Takes the parent's values for the locals not provided here. */
    void inherit(CompositionLocalMap parent) {
        parent.values.forEach(values::putIfAbsent);
    }

    /** The provided value, else the local's default. */
    Object get(CompositionLocalKey local) {
        if (values.containsKey(local)) {
            return values.get(local);
        }
        return local instanceof ProvidableCompositionLocal ? ((ProvidableCompositionLocal) local).defaultValue() : null;
    }
}
