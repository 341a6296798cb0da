/* Stand-in for kotlin.text.Charsets under the name ActionSwitch uses: DEFAULT_CHARSET is UTF_8 (a70.a). */
package unnamed;

import java.nio.charset.Charset;

public final class TextEncodings {
    public static final Charset DEFAULT_CHARSET = a70.a;

    private TextEncodings() {
    }
}
