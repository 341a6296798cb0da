/* Stand-in for the type of Compose runtime's Composer.Empty marker under its obfuscated name. */
package unnamed;

public class wh {
    wh() {
    }

    @Override
    public String toString() {
        return "Empty";
    }
}
