/*
 * Fans each collected event out to every listener in the array, in array order, on the calling
 * thread.
 */
package unnamed;

public final class CompositeListener implements Listener {

    public final Listener[] listeners;

    public CompositeListener(Listener[] listeners) {
        this.listeners = listeners;
    }

    @Override
    public void collect(Event event) {
        for (Listener listener : listeners) {
            listener.collect(event);
        }
    }
}
