/*
 * Callback interface with a single method that takes an EventData value.
 */
package unnamed;

public interface EventAcceptor {
    void accept(EventData data);
}
