/* Stand-in for kotlin's EmptyList under its obfuscated name. */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class u91 {
    public static final List n = CollectionsKt.emptyList();

    private u91() {
    }
}
