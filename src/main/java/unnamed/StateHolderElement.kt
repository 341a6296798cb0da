package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class StateHolderElement(val state: PlayerState) : ModifierNodeElement<StateHolderNode>() {
    override fun create(): StateHolderNode {
        return StateHolderNode().also { it.state = this.state }
    }

    override fun update(node: StateHolderNode) {
        node.state = this.state
    }

    override fun hashCode(): Int {
        return state.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateHolderElement) return false
        // Elements match only when they hold the same PlayerState instance, so any new instance
        // makes Compose call update.
        return if (this.state !== other.state) false else true
    }
}

/** The player overlay's modifier: each time the overlay is composed its node is fed the player's [state]. */
fun playerOverlay(modifier: Modifier, state: PlayerState): Modifier = modifier.then(StateHolderElement(state))
