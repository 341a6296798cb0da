/* Stand-in for an R8-merged library facade (kotlin.io CloseableKt, kotlinx.coroutines FlowKt): each member hands on. */
package unnamed;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class g9 {
    private g9() {
    }

    /** Closeable.closeFinally(cause). */
    public static void h(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    /** MutableStateFlow.asStateFlow(). */
    public static rb4 c(i55 state) {
        return new rb4(state);
    }
}
