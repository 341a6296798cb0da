/* Stand-in for kotlinx.coroutines' CoroutineScope under its obfuscated name, as rememberCoroutineScope gives it. */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public interface km0 extends CoroutineScope {
}
