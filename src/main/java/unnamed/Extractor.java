package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.List;

public interface Extractor {
    /**
     * Implementations that do not override this all return the same oi4.r value.
     */
    default List getSupportedFormats() {
        TrackListIterator empty = TrackList.EMPTY_ITERATOR;
        return ArrayTrackList.EMPTY;
    }

    void init(gf1 output);

    boolean read(ff1 input) throws EOFException, InterruptedIOException, bj, pg1, r02, uq5, za4, zi0;

    void release();

    void seek(long position, long time);

    int readSample(ff1 input, zh1 positionHolder) throws IOException;
}
