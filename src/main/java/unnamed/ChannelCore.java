package unnamed;

import io.ktor.utils.io.ByteReadChannel;
import kotlinx.io.Source;

/**
 * DEFAULT is ByteReadChannel.Companion; implementations provide receive, buffer, cause and cancel.
 */
public interface ChannelCore {
    public static final ByteReadChannel.Companion DEFAULT = ByteReadChannel.Companion;

    public Object receive(int i, Continuation2 continuation2);

    public Source getBuffer();

    public Throwable getCause();

    public void cancel(Throwable th);

    public boolean isClosedForReceive();
}
