/*
 * Checks j$.time's Duration and DayOfWeek against plain java.time.LocalDateTime values. The values
 * reach them through Moment, a ChronoLocalDate that forwards every call to its wrapped
 * LocalDateTime. Units and fields cross between the two libraries by enum constant name, so each
 * conversion needs both enums to spell the constant the same way. The one test parses moments with
 * at(), measures a span both ways round, then checks day-of-week results and two inputs expected
 * to throw DateTimeException.
 */
package j$.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import j$.time.chrono.ChronoLocalDate;
import j$.time.temporal.ChronoField;
import j$.time.temporal.Temporal;
import j$.time.temporal.TemporalField;
import j$.time.temporal.a;
import org.junit.Test;

/** The desugared java.time group's example: a Duration between two instants and its text, DayOfWeek arithmetic. */
public class JavaTimeTest {
    /** A date-time the way a caller hands one in, over java.time.LocalDateTime. */
    static final class Moment implements ChronoLocalDate {
        final java.time.LocalDateTime time;

        Moment(java.time.LocalDateTime time) {
            this.time = time;
        }

        /**
         * Maps a unit by its constant name; a name that java.time.temporal.ChronoUnit lacks makes
         * valueOf throw IllegalArgumentException.
         */
        private static java.time.temporal.ChronoUnit unit(a unit) {
            return java.time.temporal.ChronoUnit.valueOf(unit.name());
        }

        /**
         * Casts to j$ ChronoField before taking the name, so any other TemporalField fails with
         * ClassCastException, and a name missing from the java.time enum makes valueOf throw
         * IllegalArgumentException.
         */
        private static java.time.temporal.ChronoField field(TemporalField field) {
            return java.time.temporal.ChronoField.valueOf(((ChronoField) field).name());
        }

        /**
         * Each override answers with a new Moment or a value read from the wrapped LocalDateTime;
         * the Moment itself is never changed.
         */
        @Override public Temporal a(long value, TemporalField field) { return new Moment(time.with(field(field), value)); }
        @Override public Temporal c(long amount, a unit) { return new Moment(time.plus(amount, unit(unit))); }
        /**
         * Casts end to Moment, so an end of any other Temporal type throws ClassCastException.
         */
        @Override public long p(Temporal end, a unit) { return time.until(((Moment) end).time, unit(unit)); }
        /**
         * Answers true for every j$ ChronoField without asking the LocalDateTime, so a field it
         * cannot give, such as OFFSET_SECONDS, only fails later in j's getLong.
         */
        @Override public boolean i(TemporalField field) { return field instanceof ChronoField; }
        @Override public long j(TemporalField field) { return time.getLong(field(field)); }
    }

    /**
     * Parses ISO local date-time text such as 2026-03-02T10:00:00.250; malformed text throws
     * java.time's DateTimeParseException.
     */
    private static Moment at(String text) {
        return new Moment(java.time.LocalDateTime.parse(text));
    }

    @Test
    public void durationBetweenInstantsAndDayOfWeekArithmetic() {
        Moment start = at("2026-03-02T10:00:00.250");
        // From 10:00:00.250 to 11:30:05.750 is 1 h 30 min 5.5 s: 5405 whole seconds, with the half
        // second kept apart and shown as 5.5S.
        Duration span = Duration.between(start, at("2026-03-02T11:30:05.750"));
        assertEquals(5405, span.getSeconds());
        assertEquals("PT1H30M5.5S", span.toString());
        // Swapping the ends gives the negated span, and the text carries the sign on each part.
        assertEquals("PT-1H-30M-5.5S", Duration.between(at("2026-03-02T11:30:05.750"), start).toString());
        assertEquals("PT0S", Duration.I(0).toString());
        assertEquals(at("2026-03-02T11:30:05.750").time, ((Moment) span.u(start)).time);

        assertEquals(DayOfWeek.WEDNESDAY, DayOfWeek.u(3));
        // SUNDAY's value 7 gives 7 % 7 + 1 = 1, and the day expected for 1 is MONDAY, so the
        // arithmetic wraps round the week.
        assertEquals(DayOfWeek.MONDAY, DayOfWeek.u(DayOfWeek.SUNDAY.getValue() % 7 + 1));
        // 2026-03-02 is a Monday, so the expected moment is Friday of that week, four days on, at
        // the same time of day.
        assertEquals(at("2026-03-06T10:00:00.250").time, ((Moment) DayOfWeek.FRIDAY.f(start)).time);
        assertEquals(5, DayOfWeek.FRIDAY.h(ChronoField.DAY_OF_WEEK));
        // Eight is one past the last day number; both it and a nanosecond field asked of a day are
        // expected to throw DateTimeException.
        assertThrows(DateTimeException.class, () -> DayOfWeek.u(8));
        assertThrows(DateTimeException.class, () -> DayOfWeek.FRIDAY.j(ChronoField.NANO_OF_SECOND));
    }
}
