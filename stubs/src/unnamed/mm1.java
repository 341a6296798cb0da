/* Stand-in for Compose UI's FontScaleConverter under its obfuscated name. */
package unnamed;

public interface mm1 {
    /** convertDpToSp(dp). */
    float a(float dp);

    /** convertSpToDp(sp). */
    float b(float sp);
}
