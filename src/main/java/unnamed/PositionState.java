/*
 * Mutable holder of an index, a start time and a size, with no logic of its own.
 */
package unnamed;

public final class PositionState {
    public int index;
    public long startTime;
    public int size;
}
