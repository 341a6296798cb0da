/* Stand-in for kotlin's Function1 under the descriptive name TvGuideScreens uses. */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface Action1 extends Function1<Object, Object> {
}
