/* Stand-in for kotlin's EmptyMap under its obfuscated name. */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class v91 {
    public static final Map<Object, Object> n = Collections.emptyMap();

    private v91() {
    }
}
