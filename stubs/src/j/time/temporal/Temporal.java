/* Stand-in for the desugared java.time's Temporal: with (a), plus (c) and until (p). */
package j$.time.temporal;

public interface Temporal extends TemporalAccessor {
    Temporal a(long newValue, TemporalField field);

    Temporal c(long amountToAdd, a unit);

    long p(Temporal endExclusive, a unit);
}
