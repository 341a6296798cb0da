/* Stand-in for an R8-merged kotlin-stdlib facade (CollectionsKt / FilesKt): each member hands on to the stdlib. */
package unnamed;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

public final class pq0 {
    private pq0() {
    }

    /** File.readText(). */
    public static String c0(File file) {
        return FilesKt.readText(file, Charsets.UTF_8);
    }

    /** throwIndexOverflow(). */
    public static void k0() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }
}
