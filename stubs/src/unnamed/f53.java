/* Stand-in for Compose UI's MeasurePolicy under its obfuscated name: row, column and box policies pick the view a node becomes. */
package unnamed;

public interface f53 {
}
