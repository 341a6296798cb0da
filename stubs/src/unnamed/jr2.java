/* Stand-in for Compose foundation's LazyItemScope under its obfuscated name: the receiver of a lazy-list item. */
package unnamed;

public class jr2 {
    jr2() {
    }
}
