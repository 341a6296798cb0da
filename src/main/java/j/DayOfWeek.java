/*
 * Models the seven ISO days as enum constants whose ordinal plus one is the day number, and
 * exposes that number through the temporal accessor methods. Only DAY_OF_WEEK is answered
 * directly. Other ChronoFields are unsupported, and any other field kind is asked to handle the
 * lookup itself. u maps numbers back to constants through a cached array, and f writes this day
 * into another temporal.
 */
package j$.time;

import j$.time.temporal.ChronoField;
import j$.time.temporal.Temporal;
import j$.time.temporal.TemporalAccessor;
import j$.time.temporal.TemporalField;
import j$.time.temporal.TemporalQuery;

/**
 * Represents a day-of-week, such as "Tuesday".
 *
 * <p>Each day-of-week has an {@code int} value following the ISO-8601 standard,
 * from 1 (Monday) to 7 (Sunday).
 */
public enum DayOfWeek implements TemporalAccessor, j$.time.temporal.l {
    /** The singleton instance for the day-of-week of Monday.
     * This has the numeric value of {@code 1}.
     */
    MONDAY,
    /** The singleton instance for the day-of-week of Tuesday.
     * This has the numeric value of {@code 2}.
     */
    TUESDAY,
    /** The singleton instance for the day-of-week of Wednesday.
     * This has the numeric value of {@code 3}.
     */
    WEDNESDAY,
    /** The singleton instance for the day-of-week of Thursday.
     * This has the numeric value of {@code 4}.
     */
    THURSDAY,
    /** The singleton instance for the day-of-week of Friday.
     * This has the numeric value of {@code 5}.
     */
    FRIDAY,
    /** The singleton instance for the day-of-week of Saturday.
     * This has the numeric value of {@code 6}.
     */
    SATURDAY,
    /** The singleton instance for the day-of-week of Sunday.
     * This has the numeric value of {@code 7}.
     */
    SUNDAY;

    /**
     * Cached because values() returns a new array on every call; a day's index here is its value
     * minus one.
     */
    public static final DayOfWeek[] a_2 = values();

    /** Returns the day-of-week for a value from 1 (Monday) to 7 (Sunday). */
    public static DayOfWeek u(int i) {
        if (i >= 1 && i <= 7) {
            // For example, u(3) reads index 2, which is WEDNESDAY.
            return a_2[i - 1];
        } else {
            g.b("Invalid value for DayOfWeek: ", i);
            return null;
        }
    }

    /** Answers the precision query with days; other queries use the default handling. */
    @Override
    public final Object e(TemporalQuery query) {
        if (query == j$.time.temporal.o.c) {
            return j$.time.temporal.a.DAYS;
        }
        return TemporalAccessor.super.e(query);
    }

    /**
     * Gets the day-of-week {@code int} value.
     * <p>
     * The values are numbered following the ISO-8601 standard, from 1 (Monday) to 7 (Sunday).
     *
     * @return the day-of-week, from 1 (Monday) to 7 (Sunday)
     */
    public int getValue() {
        // Depends on declaration order: MONDAY has ordinal 0, so reordering the constants would
        // renumber every day.
        return ordinal() + 1;
    }

    @Override
    public final Temporal f(Temporal temporal) {
        ChronoField field = ChronoField.DAY_OF_WEEK;
        // Sets DAY_OF_WEEK on the target to this day's number, for example 5 for FRIDAY.
        return temporal.a(getValue(), field);
    }

    @Override
    public final int h(TemporalField field) {
        if (field == ChronoField.DAY_OF_WEEK) return this.getValue();
        return TemporalAccessor.super.h(field);
    }

    @Override
    public final boolean i(TemporalField field) {
        if (field instanceof ChronoField) {
            return field == ChronoField.DAY_OF_WEEK;
        }
        // A ChronoField counts as supported only if it is DAY_OF_WEEK. Other fields decide for
        // themselves through u, and null is unsupported.
        return field != null && field.u(this);
    }

    @Override
    public final long j(TemporalField field) {
        if (field == ChronoField.DAY_OF_WEEK) return this.getValue();
        else if (field instanceof ChronoField) {
            // Other ChronoFields throw here, whereas h and l hand them to the default methods.
            throw new j$.time.temporal.q(c.a("Unsupported field: ", field));
        }
        return field.P(this);
    }

    @Override
    public final j$.time.temporal.r l(TemporalField field) {
        // Returns the field's own range, which for DAY_OF_WEEK is 1 to 7.
        if (field == ChronoField.DAY_OF_WEEK) return field.range();
        return TemporalAccessor.super.l(field);
    }
}
