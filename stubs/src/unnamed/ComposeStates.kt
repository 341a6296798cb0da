/* Stand-ins for Compose runtime's snapshot state under the descriptive names the screens use, each handing on to androidx.compose.runtime. */
package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** State, as TvGuideScreens names it. */
interface StateValue : State<Any?>

/** MutableState, as TvGuideScreens names it. */
interface MutableValue : MutableState<Any?>, StateValue

/** MutableState, as the merged lambdas name it. */
interface ObservableValue : MutableState<Any?>

/** A snapshot MutableState under all the names above. */
class SnapshotValue(state: MutableState<Any?>) : MutableValue, ObservableValue, MutableState<Any?> by state

/** mutableStateOf(value). */
fun stateOf(value: Any?): SnapshotValue = SnapshotValue(mutableStateOf(value))

/** The body of collectAsState's effect: every value of the flow goes into the state. */
fun collectInto(flow: Flow<Any?>, state: MutableState<Any?>): suspend CoroutineScope.() -> Unit = {
    flow.collect { state.value = it }
}

/** MutableIntState with get and set. */
open class IntState(initial: Int) : MutableIntState by mutableIntStateOf(initial) {
    fun get(): Int = intValue

    fun set(value: Int) {
        intValue = value
    }
}

/** MutableLongState with get and set. */
open class LongState(initial: Long) : MutableLongState by mutableLongStateOf(initial) {
    fun get(): Long = longValue

    fun set(value: Long) {
        longValue = value
    }
}

/** A map over a SnapshotStateMap. */
open class StateMap : MutableMap<Any?, Any?> by SnapshotStateMap()
