package unnamed

import android.view.View

/**
 * A screen that handles the clicks of its own views and of the lists it hosts.
 */
interface ClickListener : View.OnClickListener
