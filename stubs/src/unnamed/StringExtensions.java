/* Stand-in for an R8-merged kotlin-stdlib facade (StringsKt) under the name ActionHandler uses. */
package unnamed;

import kotlin.text.StringsKt;

public final class StringExtensions {
    private StringExtensions() {
    }

    /** CharSequence.trim(). */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
