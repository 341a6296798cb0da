/* Stand-in for kotlin's ResultKt under the obfuscated name CoroutineTask uses: x is throwOnFailure. */
package unnamed;

public final class ResultKt {
    private ResultKt() {
    }

    public static void x(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
