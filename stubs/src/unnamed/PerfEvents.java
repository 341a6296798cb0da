/* Stand-in for kotlin's EmptySet as R8 left it: the (empty) extra fields of a perf log line; n, the same set, kotlin-reflect's empty sub-package names. */
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class PerfEvents {
    public static final Set events = SetsKt.emptySet();
    public static final Set n = events;

    private PerfEvents() {
    }
}
