package unnamed

/** The remote-management connection as the Remote management screen shows it (pairing's state, once it is in). */
interface RemoteState

/** Connected to remote management as the device [deviceId]. */
class ConnectedRemoteState(@JvmField val deviceId: String) : RemoteState
