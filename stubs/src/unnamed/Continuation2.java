/* Stand-in for kotlin's ContinuationImpl (the frame of a suspend function) under the name the decompiled code uses: it is kotlin's. */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class Continuation2 extends ContinuationImpl {
    protected Continuation2(Continuation completion) {
        super(completion);
    }
}
