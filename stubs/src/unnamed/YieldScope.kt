/* Stand-in for kotlin's SequenceScope under its descriptive name: yieldValue hands each value to a kotlinx.coroutines flow's collector (a SequenceScope restricts suspension to its own members, so the batching lambda can't be run by sequence {} here). */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class YieldScope<T>(private val collector: FlowCollector<T>) {
    suspend fun yieldValue(value: T) = collector.emit(value)
}
