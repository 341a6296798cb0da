/* Stand-in for kotlin.text.Charsets under its obfuscated name. */
package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class a70 {
    public static final Charset a = Charsets.UTF_8;

    private a70() {
    }
}
