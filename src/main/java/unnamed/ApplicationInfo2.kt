/*
 * Bundles an app id and an AndroidApplicationInfo with details of the running device: model, OS
 * release, a fixed session SDK version string and the production log environment. Equality and
 * hashing cover all six fields, so two instances built on one device match when appId and
 * androidAppInfo are equal.
 */
package unnamed

import android.os.Build
import com.google.firebase.sessions.LogEnvironment

class ApplicationInfo2(
    val appId: String,
    val androidAppInfo: AndroidApplicationInfo,
) {
    /**
     * Read from Build once, when the instance is constructed.
     */
    val deviceModel: String = Build.MODEL
    val sessionSdkVersion: String = "3.0.2"
    val osVersion: String = Build.VERSION.RELEASE
    val logEnvironment: LogEnvironment = LogEnvironment.LOG_ENVIRONMENT_PROD

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplicationInfo2) return false

        return appId == other.appId &&
            deviceModel == other.deviceModel &&
            sessionSdkVersion == other.sessionSdkVersion &&
            osVersion == other.osVersion &&
            logEnvironment == other.logEnvironment &&
            androidAppInfo == other.androidAppInfo
    }

    /**
     * Combines the fields in the order equals compares them, multiplying by 31 at each step, so
     * equal instances always give equal hashes.
     */
    override fun hashCode(): Int {
        var result = appId.hashCode()
        result = 31 * result + deviceModel.hashCode()
        result = 31 * result + sessionSdkVersion.hashCode()
        result = 31 * result + osVersion.hashCode()
        result = 31 * result + logEnvironment.hashCode()
        result = 31 * result + androidAppInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "ApplicationInfo(appId=$appId, deviceModel=$deviceModel, " +
            "sessionSdkVersion=$sessionSdkVersion, osVersion=$osVersion, " +
            "logEnvironment=$logEnvironment, androidAppInfo=$androidAppInfo)"
    }
}
