/* Stand-in for kotlin.coroutines.intrinsics' COROUTINE_SUSPENDED under the name the decompiled state machines use. */
package unnamed;

import java.io.Serializable;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CoroutineMarker {
    public static final Serializable COROUTINE_SUSPENDED = (Serializable) IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private CoroutineMarker() {
    }
}
