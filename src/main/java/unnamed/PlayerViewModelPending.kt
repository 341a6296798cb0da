package unnamed

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

// Temporary, player branch only: the members of PlayerViewModel.kt that the player reaches, until
// that file comes in. Delete this file then (EmitRoute is in the lead's GroupItem.kt).
class PlayerViewModel(val container: AppContainer) {
    val channelListEventState = MutableStateFlow<EmitRoute?>(null)
    val channelListEvent = channelListEventState.asStateFlow()

    val archivePrefs: SharedPreferences = container.context.getSharedPreferences("archive_broken", 0)

    init {
        container.playerHolder().catchupController = CatchupController(this, 2)
    }

    /** The real one plays the channel from the loaded catalogue. */
    fun channelById(@Suppress("UNUSED_PARAMETER") channelId: Long): Boolean = false

    fun emitRoute(value: String, requestsSearch: Boolean = false, message: Int? = null) {
        channelListEventState.value = EmitRoute(value, requestsSearch, message)
    }
}

data class EmitRoute(val value: String, val requestsSearch: Boolean, val message: Int?)
