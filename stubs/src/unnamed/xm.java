/* Stand-in for kotlin's outlined error(message) under its obfuscated name. */
package unnamed;

public final class xm {
    private xm() {
    }

    /** error(message): always throws IllegalStateException. */
    public static Void m(Object message) {
        throw new IllegalStateException(String.valueOf(message));
    }
}
