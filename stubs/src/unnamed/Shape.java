/* Stand-in for Compose UI graphics' Shape: OutlineShape is one. */
package unnamed;

public interface Shape {
}
