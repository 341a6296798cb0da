/* Stand-in for kotlin's ListBuilder (buildList) under its obfuscated name: the list being built. */
package unnamed;

import java.util.ArrayList;

public final class ex2 extends ArrayList<Object> {
    ex2() {
    }
}
