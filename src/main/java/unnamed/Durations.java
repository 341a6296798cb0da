/*
 * Holds the default timeout, copied from Timeouts.DEFAULT once when the class loads.
 */
package unnamed;

public abstract class Durations {
    public static final long defaultTimeout;

    static {
        int mode = Timeouts.MODE;
        defaultTimeout = Timeouts.DEFAULT;
    }
}
