package unnamed

import java.time.Instant

/** Where pairing this TV with remote management stands; the Remote management screen shows it. */
interface PairingState : RemoteState {
    object Unpaired : PairingState

    /** pair-start is under way. */
    object Requesting : PairingState

    /** The code to approve on the manager's side, valid until [expiresAt]. */
    data class ShowingCode(val code: String, val expiresAt: Instant) : PairingState

    /** Approved; the identity is being stored and the first sync runs. */
    object Approved : PairingState

    data class Error(val message: String) : PairingState

    companion object {
        /** Paired as the device [deviceId]: the state is [PairedDeviceId]. */
        @Suppress("FunctionName")
        fun Paired(deviceId: String): PairingState = PairedDeviceId(deviceId)
    }
}
