/* Stand-in for Compose UI text's FontWeight under the descriptive name TvGuideScreens uses. */
package unnamed;

public final class FontWeights {
    public static final FontWeights regular = new FontWeights(400);
    public static final FontWeights emphasized = new FontWeights(600);

    final int weight;

    FontWeights(int weight) {
        this.weight = weight;
    }
}
