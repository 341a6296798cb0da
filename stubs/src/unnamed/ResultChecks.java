/* Stand-in for kotlin.ResultKt.throwOnFailure under the name the decompiled state machines use. */
package unnamed;

import kotlin.ResultKt;

public final class ResultChecks {
    private ResultChecks() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** A failed result as a frame reads it. */
    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
