/*
 * Iterator with no elements: hasNext always returns false and next always throws
 * NoSuchElementException, whatever the kind. remove throws IllegalStateException for kind 0 and
 * UnsupportedOperationException for any other kind.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class EmptyIterator implements Iterator {
    public final byte kind;

    @Override
    public final boolean hasNext() {
        byte b = this.kind;
        return false;
    }

    @Override
    public final Object next() {
        switch (this.kind) {
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new IllegalStateException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    public EmptyIterator(byte b) {
        this.kind = b;
    }

    /**
     * Shared kind-0 instance, reusable because the iterator holds no position.
     */
    public static final EmptyIterator EMPTY;

    static {
        EMPTY = new EmptyIterator((byte) 0);
    }
}
