/* The continuation frame of BufferedDensity's suspending awaitOutputDone (compiler-generated in the library): label and result, resumed through its owner. */
package unnamed;

import kotlin.coroutines.Continuation;

public final class AwaitContinuation extends Continuation2 {
    public final BufferedDensity owner;
    public Object result;
    public int label;

    public AwaitContinuation(BufferedDensity owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    protected Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.awaitOutputDone(this);
    }
}
