/*
 * Continuation for SuspendCalls.callSuspend: on resumption it stores the result, sets the sign bit
 * of state, and calls callSuspend again with null, null, 0L and null plus itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class SuspendFunctionState extends Continuation2 {
    public Owner owner;
    public Scope scope;
    public Function1 sink;
    public Label label;
    public Object result;
    public int state;

    public SuspendFunctionState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        state |= Integer.MIN_VALUE;

        return SuspendCalls.callSuspend(null, null, 0L, null, this);
    }
}
