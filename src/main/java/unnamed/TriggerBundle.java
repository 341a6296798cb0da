/*
 * Groups a trigger source, its target and its listener in final fields so they travel as one
 * value.
 */
package unnamed;

public final class TriggerBundle {
    public final TriggerSource source;
    public final TriggerTarget target;
    public final TriggerListener listener;

    public TriggerBundle(TriggerSource source, TriggerTarget target, TriggerListener listener) {
        this.source = source;
        this.target = target;
        this.listener = listener;
    }
}
