/* Stand-in for an R8-merged kotlin-stdlib facade (StringsKt) under its obfuscated name: g0 is isBlank. */
package unnamed;

public final class r75 {
    private r75() {
    }

    /** CharSequence.isBlank(). */
    public static boolean g0(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
