/* Stand-in for Compose runtime's ProvidableCompositionLocal: a key whose value the host provides, else its default. */
package unnamed;

import kotlin.jvm.functions.Function0;

public class ProvidableCompositionLocal implements CompositionLocalKey {
    private final Object defaultFactory;

    ProvidableCompositionLocal(Object defaultFactory) {
        this.defaultFactory = defaultFactory;
    }

    /** The value when nothing provides one: the factory's result (a Function0), or the constant given. */
    Object defaultValue() {
        return defaultFactory instanceof Function0 ? ((Function0) defaultFactory).invoke() : defaultFactory;
    }
}
