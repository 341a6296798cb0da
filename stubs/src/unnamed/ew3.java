/* Stand-in for Compose runtime's CompositionLocalMap under its obfuscated name: the values the host provides. */
package unnamed;

import java.util.HashMap;

public class ew3 {
    private final HashMap<CompositionLocalKey, Object> values = new HashMap<>();

    ew3() {
    }

    void put(CompositionLocalKey local, Object value) {
        values.put(local, value);
    }

    /** Takes the parent's values for the locals not provided here. */
    void inherit(ew3 parent) {
        parent.values.forEach(values::putIfAbsent);
    }

    /** The provided value, else the local's default. */
    Object get(CompositionLocalKey local) {
        if (values.containsKey(local)) {
            return values.get(local);
        }
        return local instanceof s71 ? ((s71) local).defaultValue() : null;
    }
}
