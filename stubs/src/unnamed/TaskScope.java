/* Stand-in for kotlinx.coroutines' CoroutineScope under the name GroupTask uses; the scope rememberCoroutineScope gives (ComposeScope) is one. */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public interface TaskScope extends CoroutineScope {
}
