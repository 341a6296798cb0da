/* Stand-in for Compose UI's Modifier.Node under its obfuscated name: the node a ModifierNodeElement (ma3) makes and updates. */
package unnamed;

public abstract class ha3 {
    public ha3() {
    }
}
