/* Stand-in for Material 3's Typography under its obfuscated name: a..o are displayLarge..labelSmall in Material's order. */
package unnamed;

public class sp5 {
    public final zh5 a, b, c, d, e, f, g, h, i, j, k, l, m, n, o;

    /** The fifteen styles, displayLarge..labelSmall. */
    sp5(zh5... styles) {
        a = styles[0];
        b = styles[1];
        c = styles[2];
        d = styles[3];
        e = styles[4];
        f = styles[5];
        g = styles[6];
        h = styles[7];
        i = styles[8];
        j = styles[9];
        k = styles[10];
        l = styles[11];
        m = styles[12];
        n = styles[13];
        o = styles[14];
    }
}
