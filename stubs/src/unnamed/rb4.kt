/* Stand-in for kotlinx.coroutines' ReadonlyStateFlow under its obfuscated name: a read-only view of a StateFlow. */
package unnamed

import kotlinx.coroutines.flow.StateFlow

class rb4(flow: StateFlow<Any?>) : StateFlow<Any?> by flow
