/* Stand-in for kotlin's EmptyMap under the name ActionHandler uses: INSTANCE is emptyMap(). */
package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class EmptyMaps {
    public static final Map INSTANCE = MapsKt.emptyMap();

    private EmptyMaps() {
    }
}
