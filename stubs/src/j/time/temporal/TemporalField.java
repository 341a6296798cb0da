/* Stand-in for the desugared java.time's TemporalField: isSupportedBy (u), getFrom (P), range. */
package j$.time.temporal;

public interface TemporalField {
    boolean u(TemporalAccessor temporal);

    long P(TemporalAccessor temporal);

    r range();
}
