/* Stand-in for the desugared java.time's ChronoField: the fields the fragments read, with their ranges. */
package j$.time.temporal;

public enum ChronoField implements TemporalField {
    NANO_OF_SECOND(0, 999999999L),
    DAY_OF_WEEK(1, 7);

    private final r range;

    ChronoField(long min, long max) {
        this.range = new r(min, max);
    }

    @Override
    public boolean u(TemporalAccessor temporal) {
        return temporal.i(this);
    }

    @Override
    public long P(TemporalAccessor temporal) {
        return temporal.j(this);
    }

    @Override
    public r range() {
        return range;
    }
}
