package unnamed

import com.bumptech.glide.load.model.ModelLoader

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Process
import android.os.StrictMode
import android.util.Log

import com.google.common.base.Optional

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.HashMap
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class AppEnvironment : Initializer, ValueProvider, Supplier2 {
    lateinit var context: Context

    constructor(c: Context, b: Byte) {
        context = c
    }

    constructor(c: Context, i: Int) {
        // Only kind 4 keeps the given context; every other value swaps in the application context
        // so an activity is not held past its lifetime.
        context = when (i) {
            4 -> c
            else -> c.applicationContext
        }
    }

    constructor()

    override fun initialize(s: InitCallback) {
        val ThreadFactory: NamedThreadFactory = NamedThreadFactory("EmojiCompatInitializer")
        // Zero core threads, one max and core timeout mean the single worker exits after 15
        // seconds idle, so no thread lingers once loading is done.
        val threadPoolExecutor = ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque(), ThreadFactory)
        threadPoolExecutor.allowCoreThreadTimeOut(true)
        // The task gets the executor so it can run its later work on that same worker.
        threadPoolExecutor.execute(DialogButtonListener(this, s, threadPoolExecutor, 7))
    }

    fun getApplicationInfoFor(i: Int, s: String): ApplicationInfo = context.packageManager.getApplicationInfo(s, i)

    fun getPackageInfoFor(i: Int, s: String): PackageInfo = context.packageManager.getPackageInfo(s, i)

    /**
     * Returns null when the activity service gives no process list or no entry matches this pid.
     */
    fun getCurrentProcessName(): String? {
        val queryLocalInterface: Any = context.getSystemService("activity") as ActivityManager

        // The cast on the line above already throws if the service is not an ActivityManager, so
        // this check always holds.
        if (queryLocalInterface is ActivityManager) {

            for (processInfo in queryLocalInterface.runningAppProcesses ?: return null) {
                if (processInfo.pid == Process.myPid()) {
                    return processInfo.processName
                }
            }
        }
        return null
    }

    fun getStringResource(i: Int): String = context.getString(i)

    fun checkBluetoothPermissions() {
        if (!hasPermission("android.permission.BLUETOOTH", null)) {
            BeaconLog.error("dd0", "BLUETOOTH permission not declared in AndroidManifest.xml.  Will not be able to scan for bluetooth beacons")
        }
        if (!hasPermission("android.permission.BLUETOOTH_ADMIN", null)) {
            BeaconLog.error("dd0", "BLUETOOTH_ADMIN permission not declared in AndroidManifest.xml.  Will not be able to scan for bluetooth beacons")
        }
        if (!hasPermission("android.permission.ACCESS_FINE_LOCATION", null) && !hasPermission("android.permission.ACCESS_COARSE_LOCATION", null)) {
            BeaconLog.error("dd0", "Neither ACCESS_FINE_LOCATION nor ACCESS_COARSE_LOCATION permission declared in AndroidManifest.xml.  Will not be able to scan for bluetooth beacons")
        }
        // A flag is passed here, so this is true only when BLUETOOTH_SCAN is requested and some
        // requested permission carries the neverForLocation bit, 65536.
        if (hasPermission("android.permission.BLUETOOTH_SCAN", 65536)) {
            BeaconLog.error("dd0", "The neverForLocation permission flag is attached to BLUETOOTH_SCAN permission AndroidManifest.xml.  This will block detection of bluetooth beacons.  Please remove this from your AndroidManifest.xml, and if you don't see it, check the merged manifest in Android Studio, because it may have been added by another library you are using.")
        }
        if (!hasPermission("android.permission.ACCESS_BACKGROUND_LOCATION", null)) {
            BeaconLog.warn("dd0", "ACCESS_BACKGROUND_LOCATION permission not declared in AndroidManifest.xml.  Will not be able to scan for bluetooth beacons")
        }
    }

    /**
     * With a null flag this only checks that the permission is requested in the manifest, not that
     * it is granted.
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
            // The flag loop scans every permission's flags, not just the matched one, so any
            // requested permission with the bit set makes this true.
            if (isPermission && integer != null) {
                isPermission = false
                for (requestedPermissionsFlag in packageInfo.requestedPermissionsFlags) {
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
        BeaconLog.error("dd0", "Can't read permissions")
        false
    }

    /**
     * Double-checked caching: the unlocked read serves later calls, and the read under the class
     * lock makes only one thread parse the file.
     */
    override fun get(): Any? {
        val lock: Any = HermeticFlags.lock
        val c = context
        val cached: Optional<*>? = HermeticOverridesStorage.overrides
        if (cached == null) {
            var result: Optional<*>? = null
            synchronized(HermeticOverridesStorage::class.java) {
                result = HermeticOverridesStorage.overrides
                if (result == null) {
                    val BUILD2: String = Build.TYPE
                    val BUILD: String = Build.TAGS
                    val buildInfo = BuildInfoHolder.instance

                    // Overrides load only on eng or userdebug builds signed with dev-keys or
                    // test-keys; every other build caches absent and never touches disk.
                    result = if (!BUILD2.equals("eng") && !BUILD2.equals("userdebug") || !BUILD.contains("dev-keys") && !BUILD.contains("test-keys")) {
                        Optional.absent<Any>()
                    } else {
                        // Device protected storage is readable before the user unlocks, so
                        // overrides work during direct boot.
                        val context: Context = if (!c.isDeviceProtectedStorage) {
                            c.createDeviceProtectedStorageContext()
                        } else {
                            c
                        }
                        // Disk reads and writes are allowed just for this block; the finally
                        // restores the caller's policy even when parsing throws.
                        val threadPolicy: StrictMode.ThreadPolicy = StrictMode.allowThreadDiskReads()
                        try {
                            StrictMode.allowThreadDiskWrites()
                            val overridesFile: File? = try {
                                File(context.getDir("phenotype_hermetic", 0), "overrides.txt")
                            } catch (e2: RuntimeException) {
                                Log.e("HermeticFileOverrides", "no data dir", e2)
                                null
                            }
                            val file: Optional<File> = if (overridesFile != null && overridesFile.exists()) {
                                Optional.of(overridesFile)
                            } else {
                                Optional.absent<File>()
                            }

                            if (!file.isPresent) {
                                Optional.absent<HermeticOverrides>()
                            } else {
                                val file2: File = file.get()
                                val bufferedReader = BufferedReader(InputStreamReader(FileInputStream(file2)))
                                bufferedReader.use {
                                    val r = KeyedStore(0)
                                    val hashMap = HashMap<String, String>()
                                    while (true) {
                                        val s: String = it.readLine() ?: break
                                        // Each line must be "package flag value"; with limit 3 the
                                        // value may contain spaces, and shorter lines are logged
                                        // and skipped.
                                        val split = s.split(" ", limit = 3)
                                        if (split.size != 3) {
                                            Log.e("HermeticFileOverrides", "Invalid: " + s)
                                        } else {
                                            val s2 = String(split[0].toCharArray())
                                            val s3 = Uri.decode(String(split[1].toCharArray()))
                                            // Identical raw values decode once through this map;
                                            // long values that decoding changed are left out so
                                            // big strings aren't kept twice.
                                            var s4: String? = hashMap.get(split[2])
                                            if (s4 == null) {
                                                val raw = String(split[2].toCharArray())
                                                val decoded: String = Uri.decode(raw)
                                                // Cache short values, or values that decoding left unchanged
                                                if (decoded.length < 1024 || decoded === raw) {
                                                    hashMap.put(raw, decoded)
                                                }
                                                s4 = decoded
                                            }
                                            // Overrides nest by package, then flag name; a
                                            // repeated flag keeps the last line's value.
                                            val r1 = r.get(s2) as KeyedStore? ?: KeyedStore(0).also { store -> r.put(s2, store) }
                                            r1.put(s3, s4)
                                        }
                                    }

                                    Log.w("HermeticFileOverrides", "Parsed " + file2.toString() + " for Android package " + context.packageName)
                                    Optional.of(HermeticOverrides(r))
                                }
                            }
                        } catch (e5: IOException) {
                            // Read failures surface unchecked; the cache stays unset, so the next
                            // call tries again.
                            throw RuntimeException(e5)
                        } finally {
                            StrictMode.setThreadPolicy(threadPolicy)
                        }
                    }

                    HermeticOverridesStorage.overrides = result
                }
            }
            return result
        }
        return cached
    }

    fun isCallerInstantApp(): Boolean {
        // A call from this app's own uid is checked directly; other callers are looked up by uid,
        // and an unknown uid counts as not instant.
        return if (Binder.getCallingUid() == Process.myUid()) {
            InstantAppDetector.isInstantApp(context)
        } else {
            val nameForUid = context.packageManager.getNameForUid(Binder.getCallingUid())

            if (nameForUid != null) {
                context.packageManager.isInstantApp(nameForUid)
            } else {
                false
            }
        }
    }

    override fun createViewModelFactory(m: HtmlTextRenderer?): ModelLoader<*, *> = ResourceModelLoader(context, 1)
}
