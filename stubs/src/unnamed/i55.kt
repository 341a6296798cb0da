/* Stand-in for kotlinx.coroutines' StateFlowImpl under its obfuscated name: a MutableStateFlow that hands on to the real one. */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class i55(initial: Any?) : MutableStateFlow<Any?> by MutableStateFlow(initial) {
    /** updateState(expected, new): a null [expected] sets the value unconditionally. */
    fun j(expected: Any?, update: Any?): Boolean {
        if (expected == null) {
            value = update
            return true
        }
        return compareAndSet(expected, update)
    }
}
