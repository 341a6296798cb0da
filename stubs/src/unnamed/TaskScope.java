/* Stand-in for kotlinx.coroutines' CoroutineScope under the name GroupTask uses; km0, what rememberCoroutineScope gives, is one. */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public interface TaskScope extends CoroutineScope {
}
