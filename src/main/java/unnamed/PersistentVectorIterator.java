/*
 * List iterator over a vector held as a trie plus a tail array. Positions below the trie's size
 * come from currentLeaf, later ones come from tail, and this.index tracks the overall position.
 */
package unnamed;

public final class PersistentVectorIterator extends AbstractListIterator {
    public final Object[] tail;

    public final TrieIterator currentLeaf;

    public PersistentVectorIterator(int initialIndex, int size, int rootShift, Object[] rootBuffer, Object[] tailBuffer) {
        super(initialIndex, size, (byte) 1);
        this.tail = tailBuffer;
        // Rounds size - 1 down to a multiple of 32: size 70 gives 64, so positions 0 to 63 come
        // from the trie and 64 to 69 come from tail.
        int rootSizeMask = (size - 1) & (-32);
        int index = initialIndex > rootSizeMask ? rootSizeMask : initialIndex;
        this.currentLeaf = new TrieIterator(rootBuffer, index, rootSizeMask, rootShift);
    }

    public final Object next() {
        if (!hasNext()) {
            kk2.h();
            return null;
        }
        TrieIterator leaf = this.currentLeaf;
        if (leaf.hasNext()) {
            this.index++;
            return leaf.next();
        }
        Object[] tailBuffer = this.tail;
        int position = this.index;
        this.index = position + 1;
        // With a trie size leaf.p of 64, position 66 reads tail[2].
        return tailBuffer[position - leaf.p];
    }

    public final Object previous() {
        if (!hasPrevious()) {
            kk2.h();
            return null;
        }
        int position = this.index;
        TrieIterator leaf = this.currentLeaf;
        int leafSize = leaf.p;
        // At exactly leaf.p, the trie iterator takes over.
        if (position > leafSize) {
            Object[] tailBuffer = this.tail;
            this.index = position - 1;
            return tailBuffer[(position - 1) - leafSize];
        }
        this.index = position - 1;
        return leaf.previous();
    }
}
