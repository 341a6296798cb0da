/* Stand-in for media3's Assertions under its descriptive name, kotlin's require failure and kotlin-reflect's visibility resolution for a fake override. */
package unnamed;

public final class Checks {
    private Checks() {
    }

    /** checkState: an IllegalStateException when false. */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** require's failure: an IllegalArgumentException (kotlinx's descriptor builders). */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** kotlin's error(message + value): an IllegalStateException (kotlin-reflect's unexpected declaration kind). */
    public static void fail(Object value, String message) {
        throw new IllegalStateException(message + value);
    }

    /** An outlined IllegalArgumentException with its message. */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** kotlin-reflect's resolveUnknownVisibilityForMember(member, overrides): the stand-in's members have no unknown visibility to resolve. */
    public static void check(Object member, Object overrides) {
    }

    /** The end of an outlined failure path that never returns. */
    public static void unreachable() {
        throw new IllegalStateException();
    }
}
