/* Stand-in for the desugared java.time's TemporalAmount: addTo (u). */
package j$.time.temporal;

import j$.time.chrono.ChronoLocalDate;

public interface n {
    Temporal u(ChronoLocalDate date);
}
