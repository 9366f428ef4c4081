/*
 * Returns the version code from VersionInfo through one shared singleton instance.
 */
package unnamed;

public final class AppVersion {

    public static final AppVersion INSTANCE = new AppVersion();

    public final int getVersion() {
        return VersionInfo.getVersionCode();
    }
}
