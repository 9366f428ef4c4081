/*
 * Intercepts navigation in the login WebView. URLs that do not start with the activity's return
 * URL load normally. A return-URL redirect is consumed, and its token, if present, goes to the
 * authentication manager with the user name and device key.
 */
package unnamed

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valvazo.android.ui.activities.LoginWebActivity

/**
 * Web login page client: pages load in the WebView until the account site redirects to the return
 * URL. Its "token" query parameter is the one-time credential that logs in the user through the
 * authentication manager; LoginWebActivity closes on the authenticated state.
 */
class LoginWebViewClient(
    val activity: LoginWebActivity,
    val tag: String,
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        handleUrl(request.url)

    fun handleUrl(url: Uri): Boolean {
        val returnUrl = activity.mReturnUrl
        // An empty return URL would match every URL through startsWith, so it turns interception
        // off entirely.
        if (returnUrl.isEmpty() || !url.toString().startsWith(returnUrl)) {
            return false
        }
        val token = url.getQueryParameter("token")
        if (!token.isNullOrEmpty()) {
            activity.authenticationManager.sendLogin(activity.mUserName, token, AppSettings.getInstance().deviceKey, true)
        }
        return true
    }
}
