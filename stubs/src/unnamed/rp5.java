/* Stand-in for an R8-merged facade under its obfuscated name: kotlin.io ByteStreamsKt (Y) and Compose runtime's key() lookup (o0). */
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

    /** getKey(value, left, right): the object key already read when it is the JoinedKey of left and right, else null. */
    public static Object o0(Object value, Object left, Object right) {
        return new JoinedKey(left, right).equals(value) ? value : null;
    }
}
