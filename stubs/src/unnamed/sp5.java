/* Stand-in for Material 3's Typography under its obfuscated name: a..o are displayLarge..labelSmall in Material's order. */
package unnamed;

public class sp5 {
    public final zh5 a = new TextStyleSpec(57f, false);
    public final zh5 b = new TextStyleSpec(45f, false);
    public final zh5 c = new TextStyleSpec(36f, false);
    public final zh5 d = new TextStyleSpec(32f, false);
    public final zh5 e = new TextStyleSpec(28f, false);
    public final zh5 f = new TextStyleSpec(24f, false);
    public final zh5 g = new TextStyleSpec(22f, false);
    public final zh5 h = new TextStyleSpec(16f, true);
    public final zh5 i = new TextStyleSpec(14f, true);
    public final zh5 j = new TextStyleSpec(16f, false);
    public final zh5 k = new TextStyleSpec(14f, false);
    public final zh5 l = new TextStyleSpec(12f, false);
    public final zh5 m = new TextStyleSpec(14f, true);
    public final zh5 n = new TextStyleSpec(12f, true);
    public final zh5 o = new TextStyleSpec(11f, true);

    sp5() {
    }
}
