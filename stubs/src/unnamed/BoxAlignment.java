/* Stand-in for Compose UI's Alignment (BiasAlignment and its one-axis forms) under the descriptive name TvGuideScreens uses: an Android gravity. */
package unnamed;

import android.view.Gravity;

public final class BoxAlignment implements VerticalAlignment {
    final int gravity;

    BoxAlignment(int gravity) {
        this.gravity = gravity;
    }

    static final BoxAlignment TOP = new BoxAlignment(Gravity.TOP);
    static final BoxAlignment START = new BoxAlignment(Gravity.START);
    static final BoxAlignment TOP_START = new BoxAlignment(Gravity.TOP | Gravity.START);
    static final BoxAlignment CENTER_VERTICALLY = new BoxAlignment(Gravity.CENTER_VERTICAL);
}
