/*
 * Two error helpers: one logs an exception with its message appended to the caller's builder, and
 * the other throws an IOException whose message ends with a number.
 */
package unnamed

import android.util.Log
import java.io.IOException

/** Logs the error under the tag, after the given message. */
fun logError(e: Exception, message: StringBuilder, tag: String) {
    Log.e(tag, message.append(e.message).toString(), e)
}

/** Throws an IOException whose message ends with the code, e.g. an HTTP status. */
fun throwIoWithCode(message: String, code: Int) {
    throw IOException(message + code)
}
