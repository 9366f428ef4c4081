package unnamed

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.valvazo.android.R
import com.valvazo.android.ui.activities.LoginWebActivity
import java.net.URI
import java.net.URLDecoder

/**
 * The custom web client that intercepts the redirect and handles the response
 */
class LoginRedirectClient(val activity: LoginWebActivity, data: String) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {

        // If it's the redirect we're getting to
        val uri: String? = request?.url?.toString()
        // The "?" is part of the prefix, so only the return URL carrying a query is intercepted;
        // the bare return URL falls through to the host checks below.
        if (uri != null && uri.startsWith(activity.mReturnUrl + "?")) {

            // Decode the url, we need to unescape the data first
            val decodedUrl: String = URLDecoder.decode(uri.substring(activity.mReturnUrl.length + 1), "UTF-8")

            // Split the uri into its parameters
            var username = ""
            var token = ""
            val params: List<String> = decodedUrl.split("&")
            for (param in params) {

                // Split each parameter into its key and value
                val subParams: List<String> = param.split("=")

                // Get the key and value, if it's username or token, store it
                if (subParams.size == 2) {
                    // Only pairs with exactly one "=" are read; if a key repeats, the last value
                    // wins.
                    val key: String = subParams[0]
                    val value: String = subParams[1]
                    when (key) {
                        "username" -> username = value
                        "token" -> token = value
                    }
                }
            }

            // Log in with the token and the device key
            val cm = activity.authenticationManager
            // Both values and the manager are required; otherwise a failure toast is shown, and
            // the URL is still consumed below.
            if (username.isNotEmpty() && token.isNotEmpty() && cm != null) {
                val sh: AppSettings = AppSettings.getInstance()
                sh.putString("LoggedInUsername", username)
                cm.sendRequest(StringUtils.buildBundle("extra_token", token, "extra_devicekey", sh.getDeviceKey()), "mfalogin")
            } else {
                Toast.makeText(activity, activity.getString(R.string.common_authentication_failed), Toast.LENGTH_LONG).show()
            }


            // Got the redirect url, return we're done
            return true
        }

        // If this is the login page, no intercepting necessary, just continue
        if (uri != null) {
            // Only scheme and host are compared, so any path or port on the login host loads in
            // place.
            val loginUrl = URI.create(activity.mLoginUrl).toURL()
            val requestUrl = request?.url
            if (requestUrl != null
                && loginUrl.protocol.equals(requestUrl.scheme, ignoreCase = true)
                && loginUrl.host.equals(requestUrl.host, ignoreCase = true)
            ) {
                return false
            }
        }

        // If it matches one of the allowed hosts, allow it and return false
        if (activity.allowedDomains.isNotEmpty()) {
            val requestHost = request?.url?.host
            for (host in activity.allowedDomains) {
                if (requestHost != null && matchesHost(requestHost, host)) {
                    return false
                }
            }
        }

        // Returning true means that we should override the loading of the URL.
        return true
    }

    /**
     * Matches the exact host or any subdomain: "example.com" matches "a.example.com" but not
     * "badexample.com". An empty entry never matches.
     */
    private fun matchesHost(requestHost: String, allowed: String): Boolean {
        if (allowed.isEmpty()) return false
        if (requestHost.equals(allowed, ignoreCase = true)) return true
        val suffix = if (allowed.startsWith(".")) allowed else ".$allowed"
        return requestHost.endsWith(suffix, ignoreCase = true)
    }
}
