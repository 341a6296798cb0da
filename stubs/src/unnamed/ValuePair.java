/* Stand-in for kotlin.Pair under the descriptive name TvGuideScreens and GuideKeyHandler use, its two values as fields. */
package unnamed;

public final class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
