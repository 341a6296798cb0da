/* Stand-in for a suspend lambda (kotlin's SuspendLambda, a suspend Function2 of the CoroutineScope) under the descriptive name TvGuideScreens uses for its effects. */
package unnamed

import kotlinx.coroutines.CoroutineScope

interface SuspendBlock : suspend (CoroutineScope) -> Unit
