/*
 * Lazily created, synchronized singleton that logs register calls through the AltBeacon log
 * manager.
 */
package unnamed;

public final class LocalBroadcastRegistry {

  public static LocalBroadcastRegistry instance;
  public int registerCount;

  public static synchronized LocalBroadcastRegistry getInstance() {
    if (LocalBroadcastRegistry.instance == null) {
      LocalBroadcastRegistry.instance = new LocalBroadcastRegistry();
      LocalBroadcastRegistry.instance.registerCount = 0;
    }
    return LocalBroadcastRegistry.instance;
  }

  /**
   * Logs registerCount plus one and then restores it, so the field is unchanged after each call.
   */
  public final void logRegisterCall() {
    ++this.registerCount;
    org.altbeacon.beacon.logging.LogManager.d("BeaconLocalBroadcastProcessor", "Register calls: global=" + this.registerCount);
    --this.registerCount;
  }

}
