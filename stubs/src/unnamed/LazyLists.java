/* Stand-in for Compose foundation's LazyColumn under the descriptive name TvGuideScreens uses. */
package unnamed;

public final class LazyLists {
    private LazyLists() {
    }

    public static void lazyColumn(int changed, int defaults, Object contentPadding, yh arrangement, Object horizontalAlignment,
            Object flingBehavior, Action1 content, mq1 composer, yt2 state, ia3 modifier, Object overscroll, boolean reverseLayout) {
        an4.d(changed, defaults, contentPadding, arrangement, horizontalAlignment, flingBehavior,
                content instanceof po1 ? (po1) content : content::invoke, composer, state, modifier, overscroll, reverseLayout);
    }
}
