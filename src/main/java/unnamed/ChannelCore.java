package unnamed;

/**
 * DEFAULT is az.a; implementations provide receive, buffer, cause and cancel.
 */
public interface ChannelCore {
    public static final az DEFAULT = az.a;

    public Object receive(int i, Continuation2 continuation2);

    public ew getBuffer();

    public Throwable getCause();

    public void cancel(Throwable th);

    public boolean isClosedForReceive();
}
