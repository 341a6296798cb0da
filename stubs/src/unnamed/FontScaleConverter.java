/* Stand-in for Compose UI's FontScaleConverter. */
package unnamed;

public interface FontScaleConverter {
    /** convertDpToSp(dp). */
    float convertDpToSp(float dp);

    /** convertSpToDp(sp). */
    float convertSpToDp(float sp);
}
