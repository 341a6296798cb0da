package unnamed

/** A screen on the view model's stack. */
sealed interface Screen

object Home : Screen

object Player : Screen

object Guide : Screen

/** Settings, at a [section] ("accounts", "appearance", …) or the menu when null. */
data class Settings(val section: String? = null) : Screen

object Pairing : Screen

object Search : Screen
