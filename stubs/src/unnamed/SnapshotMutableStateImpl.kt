/* Stand-in for Compose runtime's snapshot MutableState implementation (SettingsState's size and colour states), handing on to mutableStateOf. */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

open class SnapshotMutableStateImpl(value: Any?) : MutableState<Any?> by mutableStateOf(value)
