/*
 * Mutable holder for a selection plus its expanded and enabled flags.
 */
package unnamed;

public final class PickerState extends pq0 {
    public y41 selection;
    public boolean expanded;
    public boolean enabled;
}
