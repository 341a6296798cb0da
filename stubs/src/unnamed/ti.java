/* Stand-in for kotlin's IndexingIterable (withIndex) under its obfuscated name. */
package unnamed;

import java.util.Iterator;

public final class ti implements Iterable<Object> {
    private final Iterable<?> items;

    ti(Iterable<?> items) {
        this.items = items;
    }

    @Override
    public Iterator<Object> iterator() {
        return new v61(items.iterator());
    }
}
