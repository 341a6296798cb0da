/* Stand-in for kotlin's Result.exceptionOrNull under the name InstallSettingsTask uses. */
package unnamed;

public final class Results {
    private Results() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof FailureResult ? ((FailureResult) result).exception : null;
    }
}
