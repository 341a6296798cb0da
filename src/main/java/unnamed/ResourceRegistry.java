package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ResourceRegistry {
    public final w25 mutex = new w25((byte) 3);

    public final LinkedHashMap entries = new LinkedHashMap();

    public final LinkedHashSet pending = new LinkedHashSet();

    public volatile boolean closed;

    /**
     * Null is ignored. Any Exception from close is rethrown wrapped in a RuntimeException.
     */
    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
