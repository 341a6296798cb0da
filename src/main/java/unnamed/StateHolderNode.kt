package unnamed

import android.view.View

/**
 * The player overlay's node: fed the player's state, it shows the view it sits on (the channel banner) when a
 * channel starts or another is zapped to, and hides it once the settings' "Channel info shows for" seconds pass.
 */
class StateHolderNode : Modifier.Node() {
    private var shownChannel: Long? = null
    private val hide = Runnable { requireView().visibility = View.GONE }

    var state: PlayerState? = null
        set(value) {
            field = value
            if (isAttached) show()
        }

    override fun onAttach() = show()

    private fun show() {
        val stream = state?.stream ?: return
        if (stream.id == shownChannel) return
        shownChannel = stream.id
        val view = requireView()
        val seconds = AppContainers.from(view.context).configStore.config.ui.infoBannerSeconds
        view.visibility = View.VISIBLE
        view.removeCallbacks(hide)
        view.postDelayed(hide, seconds * 1000L)
    }
}
