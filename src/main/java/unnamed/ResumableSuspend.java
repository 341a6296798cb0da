/*
 * Continuation frame for a suspending call: on resume it stores the result, sets the top bit of
 * stateBits and reruns StateMachine.run with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableSuspend extends ContinuationImpl {

    public Object result;
    public int stateBits;
    public ResumableSuspendState lastCallState;
    public Object owner;

    public ResumableSuspend(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return StateMachine.run(null, null, null, this);
    }
}
