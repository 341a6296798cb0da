/* Stand-in for the desugared java.time's ChronoUnit: the units the fragments measure in. */
package j$.time.temporal;

public enum a {
    NANOS,
    SECONDS,
    DAYS
}
