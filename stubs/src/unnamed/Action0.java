/* Stand-in for kotlin's Function0 under the descriptive name TvGuideScreens uses. */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface Action0 extends Function0<Object> {
}
