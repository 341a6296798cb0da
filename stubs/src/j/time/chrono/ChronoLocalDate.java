/* Stand-in for the desugared java.time's ChronoLocalDate: a date that is a Temporal. */
package j$.time.chrono;

import j$.time.temporal.Temporal;

public interface ChronoLocalDate extends Temporal {
}
