package unnamed

/** The remote-management connection as the Remote management screen shows it: pairing's [PairingState]. */
interface RemoteState
