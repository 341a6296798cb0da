/* Stand-in for Compose foundation-layout's Arrangement under its obfuscated name: a is Start, b is Top. */
package unnamed;

public final class ai {
    public static final yh a = new yh(0f, null);
    public static final yh b = new yh(0f, null);

    private ai() {
    }
}
