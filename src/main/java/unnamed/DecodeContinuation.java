/*
 * Continuation for the suspending TextDecoding.decode: on resume it stores the result in input,
 * sets the top bit of state, then re-enters decode passing itself, with null for the other two
 * arguments.
 */
package unnamed;

import java.nio.charset.CharsetDecoder;
import kotlin.coroutines.Continuation;

public final class DecodeContinuation extends Continuation2 {

    public DecodeContinuation(Continuation completion) {
        super(completion);
    }

    public CharsetDecoder decoder;
    public Object input;
    public int state;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.state |= Integer.MIN_VALUE;
        return TextDecoding.decode(null, null, this);
    }
}
