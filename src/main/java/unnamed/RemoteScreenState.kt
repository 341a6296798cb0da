package unnamed

import androidx.compose.runtime.MutableState
import java.text.DateFormat
import java.util.Date

/**
 * The Remote management screen's state: [deviceName] is this TV's name (blank until one is given), [pairing] where
 * pairing stands, [lastSyncMillis] when the last sync ended well (epoch ms, null before the first) and
 * [lastSyncError] the last sync's error.
 */
class RemoteScreenState(
    @JvmField val deviceName: String,
    @JvmField val pairing: RemoteState? = null,
    @JvmField val lastSyncMillis: Long? = null,
    @JvmField val lastSyncError: String? = null,
)

/** The Remote management screen's status rows: [kind] 0 the connection, 1 the device id, 2 the last sync. */
class RemoteStatusRow(private val settings: RemoteScreenState, private val state: MutableState<Any?>, private val kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any {
        val composer = second as mq1
        val pairing = settings.pairing
        when (kind.toInt()) {
            0 -> SettingsRow("Status", null, statusDetail(pairing), null, status(pairing), false, null, null, composer, 0, 0)
            1 -> SettingsRow("Device", null, null, null, (pairing as? PairedDeviceId)?.deviceId ?: "None", false, null, null, composer, 0, 0)
            else -> SettingsRow("Last sync", null, settings.lastSyncError, null,
                settings.lastSyncMillis?.let { DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(it)) } ?: "Never",
                false, null, null, composer, 0, 0)
        }
        return Unit
    }

    private fun status(pairing: RemoteState?): String = when (pairing) {
        is PairedDeviceId -> "Connected"
        PairingState.Requesting, is PairingState.ShowingCode, PairingState.Approved -> "Pairing"
        is PairingState.Error -> "Pairing failed"
        else -> "Not connected"
    }

    private fun statusDetail(pairing: RemoteState?): String? = when (pairing) {
        is PairingState.ShowingCode -> "Code ${pairing.code}"
        is PairingState.Error -> pairing.message
        is PairedDeviceId -> null
        else -> "Pair this TV to manage it remotely"
    }
}

/** The Remote management screen's actions: [kind] 0 pairs the TV (while it is not paired), 1 syncs now (while it is). */
class RemoteActionRow(private val settings: RemoteScreenState, private val callback: Function1<Any?, Any?>, private val kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any {
        val paired = settings.pairing is PairedDeviceId
        val onClick = object : Function0<Any?> {
            override fun invoke(): Any {
                callback.invoke(settings)
                return Unit
            }
        }
        if (kind.toInt() == 0) {
            SettingsRow("Pair this TV", null, if (paired) "Paired" else "Show a code to approve", null, null, false, null,
                if (paired) null else onClick, second as mq1, 0, 0)
        } else {
            SettingsRow("Sync now", null, null, null, null, false, null, if (paired) onClick else null, second as mq1, 0, 0)
        }
        return Unit
    }
}

/** A settings list's closing row bound to [onAction]; kind 7 is Remote management's "Disconnect this TV". */
class DisconnectRow(private val onAction: Function0<Any?>, private val kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any {
        SettingsRow("Disconnect this TV", null, null, null, null, false, null, onAction, second as mq1, 0, 0)
        return Unit
    }
}

/**
 * Remote management's action callbacks: [kind] 0 opens the pairing screen, 1 asks for a sync now. The list holds the
 * first in a composable lambda's slot (its type is merged with one), so it is one as well.
 */
class RemoteActionLambda(private val viewModel: PlayerViewModel, private val kind: Byte) : ComposableLambdaImpl(0, false, null), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any {
        if (kind.toInt() == 0) viewModel.navigate(Pairing) else viewModel.container.requestSync()
        return Unit
    }
}

/** A focus-change handler: kind 3 keeps whether the box has the focus in [state]. */
class FocusChangeLambda(private val state: MutableState<Any?>, private val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any {
        state.value = (value as ComposeFocusState).isFocused
        return Unit
    }
}

/** The composable a focus-tracked box shows after its content, given the box's action. */
fun interface FocusBoxContent {
    fun content(onAction: Function0<Any?>, composer: mq1, changed: Int)
}
