/*
 * System font family that prints itself as FontFamily.Default.
 */
package unnamed;

public final class DefaultFontFamily extends SystemFamily {

  @Override
  public final String toString() {
    return "FontFamily.Default";
  }
}
