/*
 * Wraps an Android Context to answer questions about the app: package and application info, the
 * current process name, string resources, requested manifest permissions and whether a binder
 * caller is an instant app. It also acts as a Glide ModelLoaderFactory that turns Int resource ids
 * into InputStreams through DirectResourceLoader. Every method reads context, so context must be
 * assigned first; the no-argument constructor leaves it unset, and any call then throws
 * UninitializedPropertyAccessException. checkBluetoothPermissions builds on hasPermission and only
 * logs what it finds, never throwing.
 */
package unnamed

import com.bumptech.glide.load.model.DirectResourceLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.google.android.gms.common.wrappers.InstantApps
import org.altbeacon.beacon.logging.LogManager

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Process

import java.io.InputStream

class AppEnvironment : ModelLoaderFactory<Int, InputStream> {
    lateinit var context: Context

    /**
     * Keeps the given context as is; the Byte only selects this overload.
     */
    constructor(c: Context, b: Byte) {
        context = c
    }

    constructor(c: Context, i: Int) {
        // Only i == 4 keeps the given context; any other value, such as 0, stores its application
        // context instead.
        context = when (i) {
            4 -> c
            else -> c.applicationContext
        }
    }

    constructor()

    /**
     * Both lookups pass the flag i straight to PackageManager, which throws NameNotFoundException
     * for an unknown package name.
     */
    fun getApplicationInfoFor(i: Int, s: String): ApplicationInfo = context.packageManager.getApplicationInfo(s, i)

    fun getPackageInfoFor(i: Int, s: String): PackageInfo = context.packageManager.getPackageInfo(s, i)

    fun getCurrentProcessName(): String? {
        val queryLocalInterface: Any = context.getSystemService("activity") as ActivityManager

        if (queryLocalInterface is ActivityManager) {

            // A null process list returns null at once; otherwise the entry whose pid equals this
            // process's pid supplies the name, and no match falls through to null.
            for (processInfo in queryLocalInterface.runningAppProcesses ?: return null) {
                if (processInfo.pid == Process.myPid()) {
                    return processInfo.processName
                }
            }
        }
        return null
    }

    fun getStringResource(i: Int): String = context.getString(i)

    /**
     * Each gap is only logged: location counts as missing only when both fine and coarse are
     * absent, and a missing background location permission is a warning rather than an error.
     */
    fun checkBluetoothPermissions() {
        if (!hasPermission("android.permission.BLUETOOTH", null)) {
            LogManager.e("dd0", "BLUETOOTH permission not declared in AndroidManifest.xml.  Will not be able to scan for bluetooth beacons")
        }
        if (!hasPermission("android.permission.BLUETOOTH_ADMIN", null)) {
            LogManager.e("dd0", "BLUETOOTH_ADMIN permission not declared in AndroidManifest.xml.  Will not be able to scan for bluetooth beacons")
        }
        if (!hasPermission("android.permission.ACCESS_FINE_LOCATION", null) && !hasPermission("android.permission.ACCESS_COARSE_LOCATION", null)) {
            LogManager.e("dd0", "Neither ACCESS_FINE_LOCATION nor ACCESS_COARSE_LOCATION permission declared in AndroidManifest.xml.  Will not be able to scan for bluetooth beacons")
        }
        if (hasPermission("android.permission.BLUETOOTH_SCAN", 65536)) {
            LogManager.e("dd0", "The neverForLocation permission flag is attached to BLUETOOTH_SCAN permission AndroidManifest.xml.  This will block detection of bluetooth beacons.  Please remove this from your AndroidManifest.xml, and if you don't see it, check the merged manifest in Android Studio, because it may have been added by another library you are using.")
        }
        if (!hasPermission("android.permission.ACCESS_BACKGROUND_LOCATION", null)) {
            LogManager.w("dd0", "ACCESS_BACKGROUND_LOCATION permission not declared in AndroidManifest.xml.  Will not be able to scan for bluetooth beacons")
        }
    }

    /**
     * True only when s appears among this package's requested permissions, and a null list gives
     * false. Any RuntimeException while reading, including a null flags array hitting !!, is
     * logged and turned into false.
     */
    fun hasPermission(s: String?, integer: Int?): Boolean = try {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        val requestedPermissions = packageInfo.requestedPermissions
        if (requestedPermissions != null) {
            var isPermission = false
            for (requestedPermission in requestedPermissions) {
                if (requestedPermission == s) {
                    isPermission = true
                }
            }
            if (isPermission && integer != null) {
                isPermission = false
                for (requestedPermissionsFlag in packageInfo.requestedPermissionsFlags!!) {
                    if (requestedPermissionsFlag and integer != 0) {
                        isPermission = true
                    }
                }
            }
            isPermission
        } else {
            false
        }
    } catch (e: RuntimeException) {
        LogManager.e("dd0", "Can't read permissions")
        false
    }


    fun isCallerInstantApp(): Boolean {
        // Binder.getCallingUid returns this process's own uid outside an incoming IPC call, so
        // that case and self-calls check this app through InstantApps; other callers are first
        // resolved to a package name, and an unknown uid gives false.
        return if (Binder.getCallingUid() == Process.myUid()) {
            InstantApps.isInstantApp(context)
        } else {
            val nameForUid = context.packageManager.getNameForUid(Binder.getCallingUid())

            if (nameForUid != null) {
                context.packageManager.isInstantApp(nameForUid)
            } else {
                false
            }
        }
    }

    /**
     * Glide calls build to obtain the loader, which delegates to DirectResourceLoader's
     * InputStream factory for the held context, so context must already be set when Glide calls
     * it.
     */
    override fun build(m: MultiModelLoaderFactory): ModelLoader<Int, InputStream> = DirectResourceLoader.inputStreamFactory(context).build(m)

    /**
     * Nothing to release, since build keeps no state of its own.
     */
    override fun teardown() {}
}
