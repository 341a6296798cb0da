/* Stand-in for kotlin's EmptyList under its obfuscated name: the empty list, one instance. */
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

public final class u91 extends AbstractList<Object> implements RandomAccess {
    public static final u91 n = new u91();

    private u91() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
