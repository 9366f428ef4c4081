/*
 * Bundles several activity-bound actions into one no-argument function and picks which one runs by
 * the type code given at construction. Each invoke call runs the chosen branch again, so for types
 * 2 and above every call builds a new object.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.SavedStateViewModelFactory

class ActivityLambda(
    val activity: ComponentActivity,
    val type: Int,
) : () -> Any? {

    /**
     * Type 0 gives Unit from reportFullyDrawn, and any code other than 0, 1 or 2, negatives
     * included, falls through to the back-dispatcher branch.
     */
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                activity.reportFullyDrawn()
            }
            1 -> {
                ComponentActivity.k(activity)
            }
            2 -> {
                // The activity acts as the saved-state owner, and its intent extras, which may be
                // null, become the default arguments.
                SavedStateViewModelFactory(activity.application, activity, activity.intent?.getExtras())
            }
            else -> {
                val activityRunnable = ActivityRunnable(activity, 1)
                // ActivityRunnable with code 1 becomes the dispatcher's fallback, run when no
                // enabled callback handles back.
                val onBackPressedDispatcher = OnBackPressedDispatcher(activityRunnable)
                // Below API 33 the dispatcher is returned with no lifecycle observer attached.
                if (Build.VERSION.SDK_INT >= 33) {
                    // Lifecycle observers may only be added on the main thread, so off-thread
                    // callers post the registration and get the dispatcher back before it is wired
                    // up.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        val mainLooper = Looper.getMainLooper()
                        Handler(mainLooper).post(MainThreadTask(4, activity, onBackPressedDispatcher))
                    } else {
                        run {
                            val lifecycleAdapter = LifecycleAdapter(0, onBackPressedDispatcher, activity)
                            activity.getLifecycle().addObserver(lifecycleAdapter)
                        }
                    }
                }
                onBackPressedDispatcher
            }
        }
    }

}
