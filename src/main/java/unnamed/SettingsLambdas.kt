package unnamed

/**
 * The settings' actions on the view model, picked by [kind]: 13 (Back) and 24 (the PIN pad's Cancel) leave the
 * screen; 14, 15, 16, 17, 18, 19, 21 and 23 open a settings section; 20 opens pairing.
 */
class ViewModelCallback(@JvmField val viewModel: PlayerViewModel, @JvmField val kind: Byte) : mo1 {
    override fun invoke(): Any {
        when (val k = kind.toInt()) {
            13, 24 -> viewModel.popScreen()
            20 -> viewModel.navigate(Pairing)
            else -> viewModel.navigate(Settings(SECTIONS.getValue(k)))
        }
        return Unit
    }

    private companion object {
        val SECTIONS = mapOf(
            14 to "playback", 15 to "groups", 16 to "lock", 17 to "appearance", 18 to "remote", 19 to "about",
            21 to "accounts", 23 to "guide",
        )
    }
}

/** Opens a field's editor: kind 1 puts "name" (the TV's name) into [state]. */
class ix4(@JvmField val state: ge3, @JvmField val kind: Byte) : mo1 {
    override fun invoke(): Any {
        state.value = "name"
        return Unit
    }
}
