/* Stand-in for Compose runtime's SlotReader under its obfuscated name, as key() reads it: this composer's reader holds no object keys (g = h = 0). */
package unnamed;

public final class s05 {
    /** The current group. */
    public int g;
    /** The end of the groups read. */
    public int h;
    /** The groups. */
    public int[] b = new int[0];

    s05() {
    }

    /** groupObjectKey(index, groups). */
    public Object p(int index, int[] groups) {
        return null;
    }
}
