/*
 * Handles pop-up windows that pages open in the login WebView by creating child WebViews inside
 * the activity's container, and removes them when the page closes them. onCreateWindow builds the
 * child, adds it to mContainerView and popupWebViews, then hands it back through the
 * WebViewTransport message. onCloseWindow undoes both additions, so the activity's list stays in
 * step with the views on screen.
 */
package unnamed

import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvazo.android.App
import com.valvazo.android.R
import com.valvazo.android.ui.activities.LoginWebActivity

class LoginWebChromeClient(
    val activity: LoginWebActivity,
    tag: String,
) : WebChromeClient() {

    override fun onCloseWindow(window: WebView?) {
        super.onCloseWindow(window)
        if (window != null) {
            val container = activity.mContainerView
            container.removeView(window)
            activity.popupWebViews.remove(window)
        }
    }

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message,
    ): Boolean {
        view?.url
        val context = activity.baseContext

        // Create a new child WebView
        val newWebView = WebView(context)
        newWebView.settings.javaScriptEnabled = true
        newWebView.settings.setSupportMultipleWindows(true)
        // Each child gets its own redirect client and a new instance of this chrome client, so
        // pop-ups opened from a pop-up are handled the same way.
        newWebView.webViewClient = LoginRedirectClient(activity, "Dialog")
        newWebView.webChromeClient = LoginWebChromeClient(activity, "Dialog")
        newWebView.clearCache(true)
        newWebView.id = View.generateViewId()
        val params = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Pins the child's top to the view with id main; it matches the parent in both dimensions.
        params.topToTop = R.id.main

        newWebView.layoutParams = params

        val container = activity.mContainerView
        container.addView(newWebView)
        activity.popupWebViews.add(newWebView)
        // The new view must be set on the transport and the message sent before returning true,
        // which tells WebView that a window was created.
        val transport = resultMsg.obj as WebView.WebViewTransport
        transport.setWebView(newWebView)
        resultMsg.sendToTarget()
        return true
    }
}
