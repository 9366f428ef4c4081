/*
 * Carries an app's package name, version strings and process details as a data class, with
 * hand-written hashCode and toString that also take in the device manufacturer. equals stays the
 * generated one over the five constructor values.
 */
package unnamed

import android.os.Build

/**
 * The device manufacturer is not stored; it is always read from [Build.MANUFACTURER].
 */
data class AndroidApplicationInfo(val packageName: String, val versionName: String, val appBuildVersion: String, val currentProcessDetails: ProcessDetails, val appProcessDetails: ArrayList<ProcessDetails>) {

    /**
     * Combines the fields with the usual multiply-by-31 scheme; the manufacturer is fixed for the
     * device, so equal objects still hash equally.
     */
    override fun hashCode(): Int {
        var result = packageName.hashCode()
        result = 31 * result + versionName.hashCode()
        result = 31 * result + appBuildVersion.hashCode()
        result = 31 * result + Build.MANUFACTURER.hashCode()
        result = 31 * result + currentProcessDetails.hashCode()
        return 31 * result + appProcessDetails.hashCode()
    }

    override fun toString(): String {
        return "AndroidApplicationInfo(packageName=" + packageName + ", versionName=" + versionName + ", appBuildVersion=" + appBuildVersion +
                ", deviceManufacturer=" + Build.MANUFACTURER + ", currentProcessDetails=" + currentProcessDetails + ", appProcessDetails=" +
                appProcessDetails + ")"
    }
}
