/*
 * Declares a boolean availability query and one shared static default instance.
 */
package unnamed;

public interface AvailabilityCheck {
    public static final dh0 defaultInstance = new dh0();

    boolean isAvailable();
}
