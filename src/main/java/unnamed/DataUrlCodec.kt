/*
 * Provides one class that implements many callback interfaces at once. Some of its methods branch
 * on the integer kind given at construction; the companion presets use kinds 1 to 9 and the
 * secondary constructor uses 23. The methods supply Glide pieces: a ByteBuffer file encoder, a
 * bitmap-to-JPEG transcoder and a loader factory. They also give a settings parser with fixed
 * defaults, a component creator, collection factories and message-info lookup for q0 subclasses.
 * Companion helpers list this app's processes by uid, build ByteStrings from UTF-8 or hex text,
 * put cipher suites into TlsCipherSuite.registry and turn base64 image data URLs into streams.
 * TlsCipherSuite.registry is the shared state here; lookupCipherSuite and getOrCreateCipherSuite
 * both write it.
 */
package unnamed

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.Options

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.Base64
import android.util.Log
import com.google.android.gms.internal.measurement.q0
import com.google.firebase.iid.Registrar
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.Executor
import okio.ByteString
import org.json.JSONObject

/**
 * kind is read only by create, which checks for 3, and by construct, which checks for 18 and 19;
 * every other method behaves the same for all kinds.
 */
open class DataUrlCodec(@JvmField val kind: Int) : DecodeListener,
    SettingsParser,
    ComponentCreator,
    ListSupplier,
    FileEncoder,
    LoaderFactory,
    ResourceConverter,
    InstanceConstructor,
    TaskContinuation,
    MessageInfoProvider {

    /**
     * The tag argument is not read, so the kind is always 23: create takes the Registrar branch
     * and construct returns a LinkedHashMap.
     */
    constructor(tag: KindTag) : this(23)

    override fun onObtainBounds() {

    }

    /**
     * The result comes only from createRetryPolicy, so every parse returns the same fixed defaults
     * with an expiry one hour after the call.
     */
    override fun parse(timeProvider: TimeProvider, json: JSONObject): AppSettings {
        return createRetryPolicy(timeProvider)
    }

    override fun create(component: ComponentLookup): Any? {
        when (kind) {
            3 -> {
                // Kind 3 fetches the Executor registered under the background qualifier and wraps
                // it; the cast throws if the lookup yields anything that is not an Executor.
                val executor = component.lookup(QualifiedKey(BackgroundQualifier::class.java, Executor::class.java)) as Executor
                return ExecutorWrapper(executor)
            }
            else -> return Registrar.`_lambda$getComponents$1$Registrar`(component)
        }
    }

    override fun onDecodeComplete(pool: BitmapPool, bitmap: Bitmap) {
    }

    override fun supply(): Any {
        return ArrayList<Any?>()
    }

    /**
     * Casts data to ByteBuffer, so other types throw ClassCastException. The result is true only
     * when writeToFile finishes; an IOException is swallowed, logged at debug level (3) if that
     * tag allows it, and returned as false.
     */
    override fun encode(
        data: Any,
        file: File, options: Options
    ): Boolean {
        val bytes = data as ByteBuffer
        var result = false
        try {
            ByteBufferUtils.writeToFile(bytes, file)
            result = true
        } catch (e: IOException) {
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e)
            }
        }
        return result
    }

    override fun build(registry: LoaderRegistry): ModelLoaderHandle<*, *> {
        return FileLoader(FileOpener(13), 0)
    }

    override fun transcode(dv: ResourceHolder<Bitmap?>, options: Options): ResourceHolder<ByteArray?> {
        val bitmap = dv.get() as Bitmap
        val compressed = ByteArrayOutputStream()
        // The compression runs before the holder is recycled, because the bitmap must still be
        // intact when its bytes are read; quality 100 is the highest JPEG setting.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, compressed)
        dv.recycle()
        return ByteArrayResource(compressed.toByteArray())
    }

    /**
     * The lock is on this instance, so callers sharing an instance see one check-then-insert. For
     * example, a miss on TLS_FOO next tries SSL_FOO, and if that is also absent a new suite is
     * created.
     */
    @Synchronized
    fun lookupCipherSuite(javaName: String): TlsCipherSuite {
        val registry = TlsCipherSuite.registry
        var suite = registry[javaName] as TlsCipherSuite?
        if (suite == null) {
            // Java names may use either the TLS_ or the SSL_ prefix for the same suite
            suite = registry[
                if (javaName.startsWith("TLS_", false)) "SSL_" + javaName.substring(4)
                else if (javaName.startsWith("SSL_", false)) "TLS_" + javaName.substring(4)
                else javaName
            ] as TlsCipherSuite? ?: TlsCipherSuite(javaName)
            // Stores the suite under the spelling the caller used, so the next call with that name
            // hits the first lookup directly.
            registry[javaName] = suite
        }
        return suite
    }

    /**
     * Kind 18 gives an insertion-ordered set, kind 19 a sorted concurrent map, and any other kind
     * an insertion-ordered map.
     */
    override fun construct(): Any {
        return when (kind) {
            18 -> LinkedHashSet<Any?>()
            19 -> ConcurrentSkipListMap<Any?, Any?>()
            else -> LinkedHashMap<Any?, Any?>()
        }
    }

    fun getCurrentProcess(context: Context): ProcessEntry {
        val pid = android.os.Process.myPid()
        // The !! throws if getRunningAppProcesses returned null, which it does when any matching
        // process has a null name.
        val process =
            getRunningAppProcesses(context)!!.firstOrNull { (it as ProcessEntryValue).pid == pid }
        return process ?: run {
            val sdk = Build.VERSION.SDK_INT
            // Picks the name by platform level: myProcessName above API 33,
            // Application.getProcessName from 28 to 33 with null mapped to "", and an empty name
            // below 28.
            val name = if (sdk > 33) {
                android.os.Process.myProcessName()
            } else if (sdk >= 28) {
                Application.getProcessName() ?: ""
            } else {
                ""
            }

            val builder = ProcessEntryBuilder()
            builder.processName = name
            builder.pid = pid
            // each bit marks one builder field as set
            val flags = (builder.setFlags.toInt() or 1).toByte()
            // The fallback entry has importance 0 and is never marked as the default process.
            builder.importance = 0
            builder.isDefaultProcess = false
            builder.setFlags = ((flags.toInt() or 2) or 4).toByte()
            builder.build()
        }
    }

    /**
     * Casts the input to a Map (other types throw) but always returns a task already completed
     * with null.
     */
    override fun then(o: Any?): PendingTask {
        val map = o as Map<*, *>?
        val state = ContinuationState.current
        return TaskResults.completed(null)
    }

    override fun zzb(c: Class<*>): Boolean {
        return q0::class.java.isAssignableFrom(c)
    }

    /**
     * For a class assignable to q0, calls q0.k on it and n(3) on that result. An exception goes to
     * RuntimeErrors.withCause with the class name, and any other class goes to
     * ArgumentErrors.invalid; in both cases null is returned if the reporting call returns.
     */
    override fun zzc(c2: Class<*>): MessageLayout? {
        return if (q0::class.java.isAssignableFrom(c2)) {
            try {
                q0.k(c2.asSubclass(q0::class.java))
                    .n(3) as MessageLayout
            } catch (e: Exception) {
                RuntimeErrors.withCause("Unable to get message info for " + c2.getName(), e)
                null
            }
        } else {
            ArgumentErrors.invalid("Unsupported message type: " + c2.getName())
            null
        }
    }

    /**
     * The nine presets carry kinds 1 through 9.
     */
    companion object {
        @JvmField
        val DEFAULT = DataUrlCodec(1)
        @JvmField
        val LAZY = DataUrlCodec(2)
        @JvmField
        val SET_FACTORY = DataUrlCodec(3)
        @JvmField
        val MAP_FACTORY = DataUrlCodec(4)
        @JvmField
        val SORTED_FACTORY = DataUrlCodec(5)
        @JvmField
        val ARRAY_FACTORY = DataUrlCodec(6)
        @JvmField
        val LIST_FACTORY = DataUrlCodec(7)
        @JvmField
        val MESSAGE_FACTORY = DataUrlCodec(8)
        @JvmField
        val NONE = DataUrlCodec(9)

        @JvmStatic
        fun createRetryPolicy(timeProvider: TimeProvider): AppSettings {
            val priority = SessionSettings(8)
            val dataCoding = FeatureFlags(true, false, false)
            return AppSettings(System.currentTimeMillis() + 3600000L,
                priority,
                dataCoding,
                10.0,
                1.2,
                60)
        }

        @JvmStatic
        fun getRunningAppProcesses(context: Context): ArrayList<ProcessEntry>? {
            val uid = context.applicationInfo.uid
            val ownProcessName = context.applicationInfo.processName
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val ids: List<ActivityManager.RunningAppProcessInfo?> = manager?.runningAppProcesses ?: emptyList()
            val list = ArrayList<ActivityManager.RunningAppProcessInfo>()
            for (aid in ids) {
                if (aid != null) {
                    list.add(aid)
                }
            }
            val result = ArrayList<ActivityManager.RunningAppProcessInfo>()
            for (aid in list) {
                if (aid.uid == uid) {
                    result.add(aid)
                }
            }
            val list2 = ArrayList<ProcessEntry>(result.size)
            for (aid in result) {
                val builder = ProcessEntryBuilder()
                val name = aid.processName
                if (name == null) {
                    StateErrors.nullValue("Null processName")
                    return null
                }
                builder.processName = name
                builder.pid = aid.pid
                // each bit marks one builder field as set
                val flags = (builder.setFlags.toInt() or 1).toByte()
                builder.importance = aid.importance
                builder.setFlags = (flags.toInt() or 2).toByte()
                builder.isDefaultProcess = name == ownProcessName
                // The default-process flag is set after isDefaultProcess is assigned, mirroring
                // the order used for the other fields.
                builder.setFlags = (builder.setFlags.toInt() or 4).toByte()
                list2.add(builder.build())
            }

            return list2
        }

        @JvmStatic
        fun encodeUtf8(e: String): ByteString {
            val data = e.toByteArray(Charsets.UTF_8)
            val result = ByteString(data)

            // The source string is kept on the result alongside its bytes.
            result.e = e
            return result

        }

        @JvmStatic
        fun hexToByteString(h: String): ByteString? {
            if (h.length % 2 != 0) {
                ArgumentErrors.unexpected("Unexpected hex string: $h")
                return null
            }
            val result = ByteArray(h.length / 2)

            for (i in result.indices) {
                val d1 = HexDigits.decode(h[i * 2]) shl 4
                val d2 = HexDigits.decode(h[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return ByteString(result)
        }

        @JvmStatic
        fun getOrCreateCipherSuite(s: String): TlsCipherSuite {
            return TlsCipherSuite(s).also {
                TlsCipherSuite.registry[s] = it
            }
        }

        @JvmStatic
        fun dataUrlToStream(url: String): ByteArrayInputStream? {
            if (!url.startsWith("data:image")) {
                ArgumentErrors.invalid("Not a valid image data URL.")
                return null
            }
            val commaPos = url.indexOf(',')

            return if (commaPos == -1) {
                ArgumentErrors.invalid("Missing comma in data URL.")
                null
            } else if (!url.substring(0, commaPos).endsWith(";base64")) {
                ArgumentErrors.invalid("Not a base64 image data URL.")
                null
            } else {
                val imageDataBytes = Base64.decode(url.substring(commaPos + 1), 0)
                ByteArrayInputStream(imageDataBytes)
            }
        }
    }
}
