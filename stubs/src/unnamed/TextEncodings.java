/* Stand-in for kotlin.text.Charsets under the name ActionSwitch uses: DEFAULT_CHARSET is UTF_8. */
package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class TextEncodings {
    public static final Charset DEFAULT_CHARSET = Charsets.UTF_8;

    private TextEncodings() {
    }
}
