package j$.time;

import j$.time.chrono.ChronoLocalDate;
import j$.time.temporal.ChronoField;
import j$.time.temporal.Temporal;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.math.BigInteger;

/**
 * A time-based amount of time, such as '34.5 seconds', stored as a number of seconds
 * and a nanosecond adjustment to it. The duration may be negative.
 */
public final class Duration implements j$.time.temporal.n, Comparable, Serializable {
    private static final long serialVersionUID = 3078945930695997490L;

    /**
     * Constant for a duration of zero.
     */
    public static final Duration c = new Duration(0L, 0);

    /**
     * The number of seconds in the duration.
     */
    public final long a_2;
    /**
     * The number of nanoseconds added to the number of seconds.
     */
    public final int b;

    static {
        BigInteger.valueOf(1000000000L);
    }

    /**
     * Constructs an instance of {@code Duration} using seconds and nanoseconds.
     *
     * @param seconds  the length of the duration in seconds, positive or negative
     * @param nanos  the nanoseconds within the second
     */
    public Duration(long seconds, int nanos) {
        // Stores the pair unchanged, so callers must pass nanos within 0 to 999,999,999 for
        // compareTo and toString to hold.
        this.a_2 = seconds;
        this.b = nanos;
    }

    /**
     * Obtains a {@code Duration} from seconds and nanoseconds, reusing the zero constant.
     *
     * @param seconds  the number of seconds, positive or negative
     * @param nanosAdjustment  the nanoseconds within the second
     * @return a {@code Duration}, not null
     */
    public static Duration D(long seconds, int nanosAdjustment) {
        // The OR is zero only when both parts are zero, so one comparison detects the zero
        // duration.
        if ((seconds | nanosAdjustment) == 0) {
            return c;
        }
        return new Duration(seconds, nanosAdjustment);
    }

    /**
     * Obtains a {@code Duration} representing a number of nanoseconds.
     * <p>
     * The seconds and nanoseconds are extracted from the specified nanoseconds.
     *
     * @param nanos  the nanoseconds, positive or negative
     * @return a {@code Duration}, not null
     */
    public static Duration I(long nanos) {
        final long seconds = nanos / 1000000000L;
        // Java remainder keeps the sign of the dividend, so a negative remainder borrows one
        // second. For example, I(-1) gives seconds 0 and remainder -1, and that becomes seconds -1
        // plus nanos 999,999,999.
        int nanoAdjustment = (int) (nanos % 1000000000L);
        if (nanoAdjustment < 0) {
            nanoAdjustment += 1000000000L;  // adjust to 0 to 999,999,999
            return D(seconds - 1, nanoAdjustment);
        }
        else {
            return D(seconds, nanoAdjustment);
        }
    }

    /**
     * Always throws, as instances are deserialized through their serialization delegate.
     *
     * @param s the {@code ObjectInputStream} from which data is read
     * @throws InvalidObjectException always thrown as a safety measure
     */
    private void readObject(ObjectInputStream s)
            throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization via serialization delegate");
    }

    private Object writeReplace() {
        // Serialization writes an r built from this duration instead of the fields, which is why
        // readObject rejects direct reads.
        return new r((byte) 1, this);
    }

    /**
     * Obtains a {@code Duration} representing the duration between two temporal
     * objects.
     * <p>
     * The nanoseconds are measured directly where possible; otherwise the seconds are
     * measured and the difference of the nano-of-second fields, if supported, is added.
     * <p>
     * The result of this method can be negative if the end is before the start.
     *
     * @param startInclusive  the start instant, inclusive, not null
     * @param endExclusive  the end instant, exclusive, not null
     * @return a {@code Duration}, not null
     */
    public static Duration between(Temporal startInclusive, Temporal endExclusive) {
        try {
            // Measuring in nanoseconds is tried first; if that throws, the span is rebuilt from
            // whole seconds plus the difference of nano-of-second fields.
            return I(startInclusive.p(endExclusive, j$.time.temporal.a.NANOS));
        } catch (DateTimeException | ArithmeticException ex) {
            long secs = startInclusive.p(endExclusive, j$.time.temporal.a.SECONDS);
            long nanos = 0L;
            try {
                nanos = endExclusive.j(ChronoField.NANO_OF_SECOND) -
                        startInclusive.j(ChronoField.NANO_OF_SECOND);
                // Example: start at 0.9 s and end at 2.1 s give secs 1 and nanos -800,000,000.
                // secs becomes 2, and floorDiv then takes one second back, leaving 1 s plus
                // 200,000,000 ns.
                if (secs > 0 && nanos < 0) {
                    secs++;
                } else if (secs < 0 && nanos > 0) {
                    secs--;
                }
            } catch (DateTimeException ex2) {
                // nano-of-second unsupported: keep whole seconds only
            }
            // addExact throws ArithmeticException instead of wrapping when the seconds overflow.
            return D(Math.addExact(secs, Math.floorDiv(nanos, 1000000000L)),
                    (int) Math.floorMod(nanos, 1000000000L));
        }
    }

    /**
     * Gets the number of seconds in this duration.
     *
     * @return the whole number of seconds part of the length of the duration, positive or negative
     */
    public long getSeconds() {
        return a_2;
    }

    /**
     * Compares this duration to the specified {@code Duration}, by seconds and then by nanoseconds.
     *
     * @param obj  the other duration to compare to, not null
     * @return the comparator value, negative if less, positive if greater
     */
    @Override
    public final int compareTo(Object obj) {
        Duration otherDuration = (Duration) obj;
        // Seconds decide first. The nano subtraction cannot overflow an int, because both values
        // lie within 0 to 999,999,999.
        int cmp = Long.compare(a_2, otherDuration.a_2);
        if (cmp != 0) {
            return cmp;
        }
        return b - otherDuration.b;
    }

    /**
     * Checks if this duration is equal to the specified {@code Duration}.
     *
     * @param other  the other duration, null returns false
     * @return true if the other duration is equal to this one
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof Duration) {
            Duration otherDuration = (Duration) other;
            return this.a_2 == otherDuration.a_2 &&
                    this.b == otherDuration.b;
        }
        return false;
    }

    /**
     * A hash code for this duration.
     *
     * @return a suitable hash code
     */
    @Override
    public final int hashCode() {
        return ((int) (a_2 ^ (a_2 >>> 32))) + (51 * b);
    }

    /**
     * A string representation of this duration using ISO-8601 seconds
     * based representation, such as {@code PT8H6M12.345S}.
     * <p>
     * The format of the returned string will be {@code PTnHnMnS}, where n is
     * the relevant hours, minutes or seconds part of the duration.
     * Any fractional seconds are placed after a decimal point in the seconds section.
     * If a section has a zero value, it is omitted.
     *
     * @return an ISO-8601 representation of this duration, not null
     */
    @Override
    public final String toString() {
        if (this == c) {
            return "PT0S";
        }
        long secs = a_2;
        // For a negative span with a fraction, the seconds move one step toward zero so that the
        // parts print as the magnitude. For example, -0.5 s is stored as -1 s plus 500,000,000 ns
        // and prints as PT-0.5S.
        if (secs < 0 && b > 0) {
            secs++;
        }
        long hours = secs / 3600L;
        int minutes = (int) ((secs % 3600L) / 60L);
        int secs2 = (int) (secs % 60L);
        StringBuilder buf = new StringBuilder(24);
        buf.append("PT");
        if (hours != 0) {
            buf.append(hours);
            buf.append('H');
        }
        if (minutes != 0) {
            buf.append(minutes);
            buf.append('M');
        }
        // Returns early when hours or minutes were written and no seconds remain, so 3600 s prints
        // PT1H rather than PT1H0S.
        if ((secs2 == 0 && b == 0 && buf.length() > 2)) {
            return buf.toString();
        }
        if (a_2 < 0 && b > 0) {
            if (secs2 == 0) {
                // Zero whole seconds would otherwise print without a sign, so the minus is written
                // here explicitly.
                buf.append("-0");
            } else {
                buf.append(secs2);
            }
        } else {
            buf.append(secs2);
        }
        if (b > 0) {
            int pos = buf.length();
            if (a_2 < 0) {
                // Appends a ten-digit number whose leading digit is later overwritten by the
                // point, which pads the fraction to nine digits. For negatives, 2,000,000,000
                // minus b yields the complement of the stored nanos, because b counts up from the
                // floored second.
                buf.append(2000000000L - b);
            } else {
                buf.append(b + 1000000000L);
            }
            // Trailing zeros are stripped before the point is placed, so 1,500,000,000 becomes 15
            // and then .5.
            while (buf.charAt(buf.length() - 1) == '0') {
                buf.setLength(buf.length() - 1);
            }
            buf.setCharAt(pos, '.');
        }
        buf.append('S');
        return buf.toString();
    }

    /** Adds this duration's seconds and then its nanoseconds to the given date. */
    @Override
    public final Temporal u(ChronoLocalDate date) {
        Temporal temporal = date;
        long seconds = this.a_2;
        if (seconds != 0L) {
            // Seconds are added before nanos, and each step is skipped when its part is zero, so a
            // zero duration returns the date as given.
            temporal = date.c(seconds, j$.time.temporal.a.SECONDS);
        }
        int nanos = this.b;
        if (nanos != 0) {
            return temporal.c(nanos, j$.time.temporal.a.NANOS);
        }
        return temporal;
    }
}
