/* Stand-in for Compose UI's MeasurePolicy: row, column and box policies pick the view a node becomes. */
package unnamed;

public interface MeasurePolicy {
}
