/*
 * Wraps one of two deferred actions as a Function0, chosen by the kind set in the constructor.
 * Kind 0 calls H on the buffer, sends lb1.CANCEL for the id through connection.J and drops the id
 * from connection.L. Kind 1 builds an error message from expected.a and a slice of the input text.
 * source and input hold different types for each kind.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import java.io.IOException;

public final class DeferredAction implements Function0 {
    public final byte kind;
    public final Object source;

    public final Object input;

    public final int index;

    public final int length;

    /**
     * Kind 1 stores index as the slice start and length as its span.
     */
    public DeferredAction(by3 expected, CharSequence charSequence, int i, int i2) {
        this.kind = (byte) 1;
        this.source = expected;
        this.input = charSequence;
        this.index = i;
        this.length = i2;
    }

    /**
     * Kind 0 does not store the boolean argument.
     */
    public DeferredAction(gz1 connection, int i, fw buffer, int i2, boolean z) {
        this.kind = (byte) 0;
        this.source = connection;
        this.index = i;
        this.input = buffer;
        this.length = i2;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                gz1 connection = (gz1) this.source;
                int streamId = this.index;
                fw buffer = (fw) this.input;
                int byteCount = this.length;
                try {
                    // never runs; lets the IOException handler below compile
                    if (false) {
                        throw (IOException) null;
                    }
                    qa0 observer = connection.x;
                    observer.getClass();
                    buffer.H(byteCount);
                    connection.J.m(streamId, lb1.CANCEL);
                    // Only the removal from L runs while holding the connection's monitor.
                    synchronized (connection) {
                        connection.L.remove(streamId);
                    }
                    return Unit.INSTANCE;
                } catch (IOException e) {
                    return Unit.INSTANCE;
                }
            default:
                by3 expected = (by3) this.source;
                // The slice has length + 1 characters: index 2 and length 3 give characters 2 to
                // 5.
                return "Expected " + expected.a + " but got " + ((CharSequence) this.input).subSequence(this.index, this.length + this.index + 1).toString();
        }
    }
}
