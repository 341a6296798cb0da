/*
 * Wraps every data source from the upstream factory so that the shared openConnections counter
 * tracks how many are open at once. The counter goes up only after the upstream open returns, and
 * goes down once when that source is closed. A stream about to start can read the counter and wait
 * for it to fall before opening its own connection.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The player's data sources, counted in openConnections from a successful open to their close, so a
 * new stream can wait for the last one's connection to go.
 */
public final class TrackedDataSourceFactory implements DataSourceFactory {
    public final DataSourceFactory upstream;
    public final AtomicInteger openConnections;

    public TrackedDataSourceFactory(DataSourceFactory upstream, AtomicInteger openConnections, int kind) {
        this.upstream = upstream;
        this.openConnections = openConnections;
    }

    @Override
    public DataSource createDataSource() {
        DataSource source = this.upstream.createDataSource();
        return new DataSource() {
            private boolean open;

            @Override
            public long open(Uri uri) throws IOException {
                // The count is raised only after the upstream open returns. An open that throws
                // leaves the counter and the flag untouched, so a later close does not lower it.
                long length = source.open(uri);
                this.open = true;
                openConnections.incrementAndGet();
                return length;
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                return source.read(buffer, offset, length);
            }

            @Override
            public void close() throws IOException {
                try {
                    source.close();
                } finally {
                    // The finally block lowers the count even when the upstream close throws. The
                    // flag makes this happen at most once per successful open, so a second close,
                    // or a close with no open, leaves the counter unchanged.
                    if (this.open) {
                        this.open = false;
                        openConnections.decrementAndGet();
                    }
                }
            }
        };
    }
}
