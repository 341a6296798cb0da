/* Stand-in for the desugared java.time's TemporalAccessor: query (e), get (h), isSupported (i), getLong (j), range (l). */
package j$.time.temporal;

public interface TemporalAccessor {
    boolean i(TemporalField field);

    long j(TemporalField field);

    default Object e(TemporalQuery query) {
        return query == o.c ? null : query.a(this);
    }

    default int h(TemporalField field) {
        return Math.toIntExact(j(field));
    }

    default r l(TemporalField field) {
        if (i(field)) {
            return field.range();
        }
        throw new q("Unsupported field: " + field);
    }
}
