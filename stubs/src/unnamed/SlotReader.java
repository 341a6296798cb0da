/* Stand-in for Compose runtime's SlotReader, as key() reads it: this composer's reader holds no object keys (currentGroup = currentEnd = 0). */
package unnamed;

public final class SlotReader {
    /** The current group. */
    public int currentGroup;
    /** The end of the groups read. */
    public int currentEnd;
    /** The groups. */
    public int[] groups = new int[0];

    SlotReader() {
    }

    public Object groupObjectKey(int index, int[] groups) {
        return null;
    }
}
