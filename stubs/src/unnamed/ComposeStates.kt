/* Stand-ins for Compose runtime's snapshot state under the obfuscated (f55, ge3, nt3, ot3, b25) and descriptive names the screens use, each handing on to androidx.compose.runtime. */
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

/** State. */
interface f55 : State<Any?>

/** MutableState. */
interface ge3 : MutableState<Any?>, f55

/** State, as TvGuideScreens names it. */
interface StateValue : f55

/** MutableState, as TvGuideScreens names it. */
interface MutableValue : ge3, StateValue

/** MutableState, as the merged lambdas name it. */
interface ObservableValue : ge3

/** A snapshot MutableState under all the names above. */
class SnapshotValue(state: MutableState<Any?>) : MutableValue, ObservableValue, MutableState<Any?> by state

/** mutableStateOf(value). */
fun stateOf(value: Any?): ge3 = SnapshotValue(mutableStateOf(value))

/** The body of collectAsState's effect: every value of the flow goes into the state. */
fun collectInto(flow: Flow<Any?>, state: MutableState<Any?>): suspend CoroutineScope.() -> Unit = {
    flow.collect { state.value = it }
}

/** MutableIntState; g sets it. */
open class nt3(initial: Int) : MutableIntState by mutableIntStateOf(initial) {
    fun g(value: Int) {
        intValue = value
    }

    fun get(): Int = intValue

    fun set(value: Int) {
        intValue = value
    }
}

/** MutableIntState, as TvGuideScreens names it. */
class IntState(initial: Int) : nt3(initial)

/** MutableLongState. */
open class ot3(initial: Long) : MutableLongState by mutableLongStateOf(initial) {
    fun get(): Long = longValue

    fun set(value: Long) {
        longValue = value
    }
}

/** MutableLongState, as TvGuideScreens names it. */
class LongState(initial: Long) : ot3(initial)

/** SnapshotStateMap. */
open class b25 : MutableMap<Any?, Any?> by SnapshotStateMap()
