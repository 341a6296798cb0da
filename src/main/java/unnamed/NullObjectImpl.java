/*
 * Empty Marker implementation that carries no state or behavior.
 */
package unnamed;

public final class NullObjectImpl implements Marker {
}
