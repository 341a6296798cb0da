/*
 * Presents an enum array as a fixed-size random-access list. Lookups avoid scanning: the enum's
 * ordinal is the candidate index and the element there is compared by identity, which gives
 * correct answers when the array is in ordinal order, as values() returns.
 */
package unnamed;

import java.io.Serializable;
import java.util.RandomAccess;

public final class EnumArrayList extends BaseList implements EnumItems, RandomAccess, Serializable {
    public final Enum[] elements;

    public EnumArrayList(Enum[] elements) {
        super(0);
        this.elements = elements;
    }

    @Override
    public final int getSize() {
        return this.elements.length;
    }

    @Override
    public final boolean contains(Object element) {
        boolean isEnum = element instanceof Enum;
        boolean found = false;
        if (isEnum) {
            Enum entry = (Enum) element;
            // getOrNull guards ordinals beyond the array; for [A, B] and a constant of another
            // enum with ordinal 1, the slot holds B, identity fails and the result is false.
            if (((Enum) ArrayLookup.getOrNull(entry.ordinal(), this.elements)) == entry) {
                found = true;
            }

            return found;
        } else {
            return false;
        }
    }

    @Override
    public final Object get(int index) {
        Enum[] elements = this.elements;
        int size = elements.length;
        if (index >= 0 && index < size) {
            return elements[index];
        }

        // Out-of-range indexes, negatives included, go to Failures.indexOutOfBounds with both
        // index and size in the message.
        Failures.indexOutOfBounds("index: " + index + ", size: " + size);
        return null;
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        } else {
            Enum entry = (Enum) element;
            int ordinal = entry.ordinal();
            return ((Enum) ArrayLookup.getOrNull(ordinal, this.elements)) == entry ? ordinal : -1;
        }
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        } else {
            Enum entry = (Enum) element;
            int ordinal = entry.ordinal();
            // Same result as indexOf, since a constant can only match at its own ordinal.
            return ((Enum) ArrayLookup.getOrNull(ordinal, this.elements)) == entry ? ordinal : -1;
        }
    }
}
