/*
 * Continuation for a suspend method of SuspendOwner: on resumption it stores the result, sets the
 * sign bit of label, and calls owner.resume again with null and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class DelegatingContinuation extends Continuation2 {
    public final SuspendOwner owner;
    public Object result;
    public int label;

    public DelegatingContinuation(SuspendOwner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(null, this);
    }
}
