/*
 * Continuation frame for a suspending call: on resume it stores the result, sets the top bit of
 * stateBits and calls CoroutineSupport.resume again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableCoroutine extends ContinuationImpl {

    public Object result;
    public int stateBits;
    public LastCallState lastCallState;
    public Owner owner;

    public ResumableCoroutine(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return CoroutineSupport.resume(null, 0L, this);
    }
}
