/*
 * A Runnable that picks one small action by its integer kind and performs it on the target object
 * it was built with. Each branch casts the target to the type it expects, so a kind paired with
 * the wrong target throws ClassCastException when run, and a kind not listed does nothing. Most
 * branches make a single call. Kind 17 is the long path: it starts an IxteVik token login using
 * the active workshift's stored credentials.
 */
package unnamed

import android.animation.ValueAnimator
import android.app.Activity
import android.content.SharedPreferences
import android.os.Build
import android.os.PowerManager
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.view.Choreographer
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valvazo.android.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.ixtevik.api.IxteVikAPI
import com.valvazo.android.App
import com.valvazo.android.debug.DebugActivity
import com.valvazo.android.services.gta.GTAService
import com.valvazo.android.services.gta.components.AuthenticationComponent.AuthenticationManager
import com.valvazo.android.services.gta.components.IxteVikComponent.IxteVikComponent
import com.valvazo.android.services.gta.components.InstantMessagesComponent.InstantMessagesComponent
import java.util.ArrayDeque
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class DispatchRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            6 -> (target as DataValueConfirmDialog).updateCountdown()
            7 -> {
                val debugActivity = target as DebugActivity
                val debugInfo = DebugActivity.buildTaskLogSummary()
                debugActivity.taskLogView.text = debugInfo
            }

            // Invokes whatever nullable function the Ref holds at the moment run is called, so a
            // value assigned to element after this was posted is the one invoked; a null element
            // is skipped.
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val function = (target as Ref.ObjectRef<*>).element as (() -> Any?)?
                function?.invoke()
            }

            11 -> (target as PowerManager.WakeLock).release()
            12 -> KeyboardUtils.hideSoftKeyboard(target as Activity)
            // Only the service's base context is needed here, to ask GTAService to make sure it is
            // running.
            16 -> {
                val service = target as GTAService
                val initialValue = GTAService.INITIAL_INT
                val context = service.baseContext
                GTAService.ensureRunning(context)
            }

            // A login starts only when the component is neither online nor already mid-connect.
            // Setting connectPending before the call stops a second run from starting a parallel
            // login. The flag is cleared again if loginWithToken throws or no authentication
            // commands exist.
            17 -> {
                val component = target as IxteVikComponent

                // Check that we are not online and don't have a pending connect
                if (component.mode != IxteVikAPI.Mode.ONLINE && !component.connectPending) {
                    // Get workshift tokens
                    val workAreaId = AppSettings.getInstance().getActiveWorkshiftId()
                    if (workAreaId != null) {
                        // The instance is fetched but not kept; the workshift lookup below goes
                        // through the static getWorkshift.
                        WorkAreaRepository.getInstance()
                        val workshift = WorkAreaRepository.getWorkshift(workAreaId)
                        if (workshift != null) {
                            // connected is cleared as soon as a workshift is found, even when a
                            // token part turns out to be missing and no login follows.
                            component.connected = false
                            val tokenId = workshift.getTokenId()
                            val realm = workshift.getRealm()
                            val tokenSecret = workshift.getTokenSecret()

                            // Get GT settings
                            val ixteVikInstanceName =
                                AppSettings.getInstance().getString("IxteVikInstanceName")
                            val ixteVikServerURL =
                                AppSettings.getInstance().getString("IxteVikServerUrl")

                            // All three token parts must be present. The instance name and server
                            // URL are passed on as read, with no null check here.
                            if (tokenId != null && realm != null && tokenSecret != null) {
                                val commands = component.authenticationCommands
                                if (commands != null) {
                                    try {
                                        component.connectPending = true
                                        commands.loginWithToken(
                                            tokenId,
                                            tokenSecret,
                                            ixteVikInstanceName,
                                            realm,
                                            ixteVikServerURL,
                                            true,
                                            "gta_ixtevik_id"
                                        )
                                    } catch (ex: Exception) {
                                        // On failure the pending flag is reset so a later run can
                                        // try again, and the exception then goes to the
                                        // component's error handler.
                                        component.connectPending = false
                                        component.onLoginError(ex)
                                    }
                                } else {
                                    component.connectPending = false
                                }
                            }
                        }
                    }
                }
                return
            }

            20 -> (target as InstantMessagesComponent).publishStatus()
            22 -> (target as AuthenticationManager).sendLogout(4)
            // Stops the pull-to-refresh spinner if the fragment still has a view; once the view is
            // gone, the null-checked calls make this do nothing.
            25 -> (target as Fragment).view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshNotification)?.isRefreshing = false
        }
    }
}
