/* Stand-in for Material 3's Typography: its fifteen styles, displayLarge..labelSmall in Material's order. */
package unnamed;

public class Typography {
    public final TextStyleSpec displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall, titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge, labelMedium, labelSmall;

    /** The fifteen styles, displayLarge..labelSmall. */
    Typography(TextStyleSpec... styles) {
        // Unlike Material's constructor with named, defaulted parameters, fewer than fifteen
        // styles throw ArrayIndexOutOfBoundsException here, and any extra ones are ignored.
        displayLarge = styles[0];
        displayMedium = styles[1];
        displaySmall = styles[2];
        headlineLarge = styles[3];
        headlineMedium = styles[4];
        headlineSmall = styles[5];
        titleLarge = styles[6];
        titleMedium = styles[7];
        titleSmall = styles[8];
        bodyLarge = styles[9];
        bodyMedium = styles[10];
        bodySmall = styles[11];
        labelLarge = styles[12];
        labelMedium = styles[13];
        labelSmall = styles[14];
    }
}
