/* Stand-in for kotlin-reflect's built-ins resource loading under its obfuscated name: y is the resource stream. */
package unnamed;

public final class jx {
    private jx() {
    }

    /** kotlin-reflect's resource loading for the built-ins: the class loader's stream for a path, or null. */
    public static java.io.InputStream y(String path) {
        return jx.class.getClassLoader().getResourceAsStream(path);
    }
}
