package unnamed;

/**
 * The player's load-error policy. Without retry a failed load is not tried again inside the player,
 * so the error reaches the controller's listener at once and its rules decide.
 */
public final class ErrorPolicy implements LoadErrorPolicy {
    public final boolean retry;

    public ErrorPolicy(int kind, boolean retry) {
        this.retry = retry;
    }

    @Override
    public long retryDelayMs(int errorCount) {
        // -9223372036854775807 is the player's TIME_UNSET: no retry.
        return this.retry ? Math.min(errorCount * 1000L, 5000L) : -9223372036854775807L;
    }
}
