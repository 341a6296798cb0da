/*
 * Declares the operations an extractor offers: set up an ExtractorOutput, pull data from an
 * ExtractorInput, read samples with a PositionHolder, seek, and release. Only getSupportedFormats
 * has a default, an empty list.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.List;

public interface Extractor {
    default List getSupportedFormats() {
        TrackListIterator empty = TrackList.EMPTY_ITERATOR;
        return ArrayTrackList.EMPTY;
    }

    void init(ExtractorOutput output);

    boolean read(ExtractorInput input) throws EOFException, InterruptedIOException, bj, pg1, r02, uq5, za4, zi0;

    void release();

    void seek(long position, long time);

    int readSample(ExtractorInput input, PositionHolder positionHolder) throws IOException;
}
