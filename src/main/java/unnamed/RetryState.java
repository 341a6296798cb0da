package unnamed;

/**
 * The retries of one stream: the format in use (HLS when useM3u8), whether the busy slot was retried
 * and the other format tried, and the network retries so far.
 */
public final class RetryState {
    public final boolean useM3u8;
    public final boolean slotRetried;
    public final boolean fallbackUsed;
    public final int networkRetries;

    private RetryState(boolean useM3u8, boolean slotRetried, boolean fallbackUsed, int networkRetries) {
        this.useM3u8 = useM3u8;
        this.slotRetried = slotRetried;
        this.fallbackUsed = fallbackUsed;
        this.networkRetries = networkRetries;
    }

    /** A set bit of mask takes the default: 1 TS, 8 no network retries; nothing is retried yet. */
    public RetryState(int networkRetries, int mask, boolean useM3u8) {
        this((mask & 1) == 0 && useM3u8, false, false, (mask & 8) != 0 ? 0 : networkRetries);
    }

    /**
     * A set bit of mask keeps the old value: 1 the format, else useM3u8; 2 slotRetried, else set; 4
     * fallbackUsed, else set. The network retries are kept.
     */
    public static RetryState copy(RetryState state, boolean useM3u8, int mask) {
        return new RetryState(
                (mask & 1) != 0 ? state.useM3u8 : useM3u8,
                (mask & 2) == 0 || state.slotRetried,
                (mask & 4) == 0 || state.fallbackUsed,
                state.networkRetries);
    }
}
