package unnamed

/** What the player screen shows the video with: the picture's resize mode, 0 fit, 1 fill, 2 zoom. */
data class PlayerUiState(val resizeMode: Int = 0)
