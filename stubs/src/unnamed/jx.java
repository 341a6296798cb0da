/* Stand-in for an R8-merged Compose UI facade under its obfuscated name: the ComposeUiNode setters (E modifier, F locals, G measure policy, H key hash) and Alignment's Top (y), Start (A) and TopStart (p); y, kotlin-reflect's built-ins resource stream. */
package unnamed;

public final class jx {
    public static final ee E = new NodeUpdater(ee.MODIFIER);
    public static final ee F = new NodeUpdater(ee.LOCALS);
    public static final ee G = new NodeUpdater(ee.MEASURE_POLICY);
    public static final ee H = new NodeUpdater(ee.KEY_HASH);
    public static final VerticalAlignment y = BoxAlignment.TOP;
    public static final BoxAlignment A = BoxAlignment.START;
    public static final BoxAlignment p = BoxAlignment.TOP_START;

    private jx() {
    }

    /** kotlin-reflect's resource loading for the built-ins: the class loader's stream for a path, or null. */
    public static java.io.InputStream y(String path) {
        return jx.class.getClassLoader().getResourceAsStream(path);
    }
}
