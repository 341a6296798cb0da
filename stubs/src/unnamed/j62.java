/* Stand-in for kotlin's IndexedValue under its obfuscated name: a is the index, b the value. */
package unnamed;

public final class j62 {
    public final int a;
    public final Object b;

    public j62(int index, Object value) {
        this.a = index;
        this.b = value;
    }
}
