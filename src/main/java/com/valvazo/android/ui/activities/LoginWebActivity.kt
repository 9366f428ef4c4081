/*
 * Shows a web login page in a WebView and closes once AuthenticationManager reports an
 * authenticated state to onLoginState. onCreate reads the user name, login URL and return URL from
 * intent extras, clears cookies and cache, and loads the login URL with its query string. Back
 * presses go to the topmost popup web view first, then to the main page history. Failed logins
 * show a toast, and a login that is active on other devices asks the user whether to log in again.
 */
package com.valvazo.android.ui.activities

import android.app.AlertDialog
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.valvazo.android.R
import com.valvazo.android.helpers.PreferencesHelper
import com.valvazo.android.services.gta.components.AuthenticationComponent.AuthenticationManager
import com.valvazo.android.services.gta.components.AuthenticationComponent.LoginState
import java.net.URLEncoder
import java.util.Locale
import unnamed.AppSettings
import unnamed.GTACompatActivity
import unnamed.LoginWebChromeClient
import unnamed.LoginRedirectClient
import unnamed.Logger

class LoginWebActivity : GTACompatActivity(), AuthenticationManager.IAuthentication {

    lateinit var mUserName: String
    lateinit var mLoginUrl: String
    lateinit var mReturnUrl: String
    lateinit var authenticationManager: AuthenticationManager
    lateinit var mMainWebView: WebView
    lateinit var mContainerView: ConstraintLayout
    /**
     * Hosts, with their subdomains, that the login pages may load besides the login host.
     */
    val allowedDomains = listOf("microsoftonline.com", "microsoft.com")
    /**
     * Popup web views in stacking order, with the last entry on top; back presses close them from
     * the end.
     */
    val popupWebViews = mutableListOf<WebView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A stored theme of 1 picks the dark theme and any other value the light one, set before
        // setContentView so the inflated views use it.
        setTheme(if (PreferencesHelper.getTheme(applicationContext) == 1) R.style.AppThemeDarkNoTitleBarNoActionBar else R.style.AppThemeLightNoTitleBarNoActionBar)
        authenticationManager = AuthenticationManager(this)
        // Registers this activity so the manager's results arrive in onLoginState, onLogout and
        // onAuthCheck.
        authenticationManager!!.setListener(this)
        // Defaults come first so these lateinit fields are set even when the intent has no extras;
        // each extra overwrites its default only when present.
        mUserName = ""
        mLoginUrl = ""
        mReturnUrl = ""
        val bundle = intent.extras
        if (bundle != null) {
            if (bundle.getString("EXTRA_USER_NAME") != null) {
                mUserName = bundle.getString("EXTRA_USER_NAME")!!
            }
            if (bundle.getString("EXTRA_LOGIN_URL") != null) {
                mLoginUrl = bundle.getString("EXTRA_LOGIN_URL")!!
            }
            if (bundle.getString("EXTRA_RETURN_URL") != null) {
                mReturnUrl = bundle.getString("EXTRA_RETURN_URL")!!
            }
        }
        setContentView(R.layout.activity_web_login)
        mContainerView = findViewById<ConstraintLayout>(R.id.main)!!
        // Pads the top by the status bar height so the page is not drawn under it, and returns the
        // insets unchanged so child views still get them.
        ViewCompat.setOnApplyWindowInsetsListener(mContainerView) { view, insets ->
            val statusBarInset = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val statusBarHeight = statusBarInset.top
            view.setPadding(DEFAULT_FLAGS, statusBarHeight, DEFAULT_FLAGS, DEFAULT_FLAGS)
            insets
        }
        val cookieManager: CookieManager
        cookieManager = CookieManager.getInstance()
        // Cookies and cache are cleared so that no earlier session carries over into this login.
        cookieManager.removeAllCookies { }
        mMainWebView = findViewById<WebView>(R.id.webview)!!
        mMainWebView.webViewClient = LoginRedirectClient(this, "Main")
        mMainWebView.webChromeClient = LoginWebChromeClient(this, "Main")
        mMainWebView.settings.javaScriptEnabled = true
        // Lets pages ask for extra windows, which the back handling later closes through
        // popupWebViews.
        mMainWebView.settings.setSupportMultipleWindows(true)
        mMainWebView.clearCache(true)
        // Example: login URL L, return URL a/b, user name x y, light theme, English locale gives
        // L?client=GTM&redirectUrl=a%2Fb&username=x+y&theme=light&language=en; a blank user name
        // leaves out the username part.
        val fullUrl = StringBuilder().append(mLoginUrl).append("?client=GTM&redirectUrl=").append(URLEncoder.encode(mReturnUrl, "UTF-8"))
                .also { builder -> if (mUserName.isNotBlank()) builder.append("&username=").append(URLEncoder.encode(mUserName, "UTF-8")) }
                .also { builder -> if (PreferencesHelper.getTheme(applicationContext) == 1) builder.append("&theme=dark") else builder.append("&theme=light") }
                .also { builder -> builder.append("&language=").append(Locale.getDefault().language) }
                .toString()
        mMainWebView.loadUrl(fullUrl)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val topPopup = popupWebViews.lastOrNull()
            when {
                // A popup with history steps back first; one without history is taken out of the
                // layout and the list, then destroyed.
                topPopup != null && topPopup.canGoBack() -> {
                    topPopup.goBack()
                }
                topPopup != null -> {
                    mContainerView.removeView(topPopup)
                    popupWebViews.remove(topPopup)
                    topPopup.destroy()
                }
                mMainWebView.canGoBack() -> {
                    mMainWebView.goBack()
                }
            }
            // Back is always consumed, so it never closes this activity, even when nothing can go
            // back.
            return true
        }
        // Other keys are reported as not handled here.
        return false
    }

    override fun onLoginState(loginState: LoginState?) {
        if (loginState != null) {
            if (loginState.isAuthenticatedState) {
                // Returning stops the failure and other-device checks from also running.
                finish()
                return
            }
            if (loginState.isAuthenticationFailedState) {
                // If showing the state's message throws, a general login error toast is shown
                // instead.
                try {
                    Logger.showToast(this, loginState.message, Toast.LENGTH_LONG)
                } catch (ignored: Exception) {
                    Logger.showToast(this, getString(R.string.error_login_general), Toast.LENGTH_LONG)
                }
            } else {
                if (loginState.isLoggedInOnOtherDevicesState) {
                    // Yes sends the login again for the same user name and device key with the
                    // last argument true; No only closes the dialog.
                    AlertDialog.Builder(this)
                        .setTitle(getString(R.string.common_login_other_devices_title))
                        .setMessage(getString(R.string.common_login_other_devices_description))
                        .setPositiveButton(android.R.string.yes) { _, _ ->
                            authenticationManager.sendLogin(mUserName, "", AppSettings.getInstance().deviceKey, true)
                        }
                        .setNegativeButton(android.R.string.no) { _, _ -> }
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show()
                }
            }
        }
    }

    /**
     * Logout and auth-check callbacks are ignored on this screen.
     */
    override fun onLogout(statusCode: Int, flag: Boolean) {}

    override fun onAuthCheck(statusCode: Int) {}

    companion object {

        /**
         * Used as the left, right and bottom padding, so only the top gets the status bar inset.
         */
        const val DEFAULT_FLAGS = 0
    }
}
