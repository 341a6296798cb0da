/* Stand-in for kotlin.Unit under the descriptive name TvGuideScreens uses. */
package unnamed;

import kotlin.Unit;

public final class UnitValue {
    public static final Unit instance = Unit.INSTANCE;

    private UnitValue() {
    }
}
