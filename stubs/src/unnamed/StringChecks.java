/* Stand-in for kotlin-stdlib's StringsKt.isBlank under the descriptive name TvGuideScreens uses. */
package unnamed;

import kotlin.text.StringsKt;

public final class StringChecks {
    private StringChecks() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
