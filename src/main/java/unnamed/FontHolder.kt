package unnamed

import androidx.fragment.app.Fragment

/**
 * Hands the deviation report details fragment to its comment list, whose add, edit and delete
 * clicks open their dialogs from it.
 */
class FontHolder(@JvmField val fragment: Fragment)
