/*
 * Contract for a cancellable stream task that exposes its request and its events.
 */
package unnamed;

public interface StreamTask
{
    void cancel();
    StreamRequest getRequest();
    StreamEvents getEvents();
}
