/*
 * Pairing state holding a device id; instances are compared and hashed by that id alone.
 */
package unnamed;

public final class PairedDeviceId implements PairingState {
  public final String deviceId;

  public PairedDeviceId(String deviceId) {
    // getClass() throws NullPointerException for a null id, so every constructed instance holds a
    // non-null id, which hashCode dereferences.
    deviceId.getClass();
    this.deviceId = deviceId;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof PairedDeviceId)) return false;

    PairedDeviceId that = (PairedDeviceId) other;

    if (!ObjectUtils.areEqual(deviceId, that.deviceId)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return deviceId.hashCode();
  }

  @Override
  public final String toString() {
    return "Paired(deviceId=" + deviceId + ")";
  }
}
