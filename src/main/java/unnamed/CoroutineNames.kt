/*
 * Holds fixed class-name strings and a marker stack frame, all built once when the object is first
 * loaded. Each name tries a reflective lookup and falls back to the literal string if that throws.
 * The separator frame takes the file name and line number of the frame that created it.
 */
package unnamed

object CoroutineNames {
    @JvmField
    val initMarker: Int = 0

    private const val coroutinesInternalPackage = "kotlinx.coroutines.internal"

    private val stackTraceRecoveryClass = "$coroutinesInternalPackage.StackTraceRecoveryKt"
    private val baseContinuationImplClass = "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
    private val internalDebuggingSeparator = "_COROUTINE.${Logger::class.java.simpleName}"

    private val baseContinuationImplClassName: String? =
            runCatching {
                Class.forName(baseContinuationImplClass).canonicalName
            }.getOrElse { baseContinuationImplClass }

    private val stackTraceRecoveryClassName: String? =
            runCatching {
                CoroutineNames::class.java.canonicalName
            }.getOrElse { stackTraceRecoveryClass }

    private val baseContinuationSeparator = Exception().stackTrace[0].let {
        StackTraceElement(internalDebuggingSeparator, "_", it.fileName, it.lineNumber)
    }
}
