/* Stand-in for kotlin.io ByteStreamsKt under its obfuscated name. */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.io.ByteStreamsKt;

public final class rp5 {
    private rp5() {
    }

    /** InputStream.copyTo(out, bufferSize). */
    public static long Y(InputStream input, OutputStream output, int bufferSize) {
        return ByteStreamsKt.copyTo(input, output, bufferSize);
    }
}
