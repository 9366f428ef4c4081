/*
 * Carries a success flag, an optional url and token, and a noFile flag.
 */
package unnamed

data class UrlAndTokenResult(@JvmField val success: Boolean, @JvmField val url: String?, @JvmField val token: String?, @JvmField val noFile: Boolean)
