package unnamed

/**
 * Result of fetching a URL and token; noFile marks the case where there is no file to fetch.
 */
data class UrlAndTokenResult(val success: Boolean, val url: String?, val token: String?, val noFile: Boolean)
