/*
 * Maps key status strings to a color name and to an icon on a list item view. In and ProbIn share
 * an icon, Out and ProbOut share one, and Missing and OutOfService share one.
 */
package unnamed

import android.content.res.Resources

import com.valvazo.android.R
import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView

object KeyRingSet {

    @JvmStatic
    fun statusColor(status: String, txthldr: String?): String {
        return when {

            status == "ProbIn" -> "blue_bg"
            status == "In" -> "blue_bg"
            // These checks must stay ahead of the green branch below, because they turn an Out or
            // ProbOut key grey whenever its holder is not the logged-in user.
            status == "Out" && txthldr != AppSettings.instance.loggedInUserId -> "medium_grey"
            status == "ProbOut" && txthldr != AppSettings.instance.loggedInUserId -> "medium_grey"
            // Out or ProbOut and held by the logged-in user
            status == "Out" || status == "ProbOut" -> "green_bg"
            status == "Missing" -> "red_bg"
            status == "OutOfService" -> "red_bg"
            else -> "dark_grey"
        }
    }

    @JvmStatic
    fun applyStatusIcon(status: String, view: GenericSimpleListItemView, resources: Resources) {
        // Any status outside these six leaves the view unchanged. The last two set an icon name
        // instead of icon text.
        when {

            status == "In" -> {
                view.iconText = resources.getString(R.string.KEYMGMT_IN)
            }
            status == "ProbIn" -> {
                view.iconText = resources.getString(R.string.KEYMGMT_IN)
            }
            status == "Out" -> {
                view.iconText = resources.getString(R.string.km_out)
            }
            status == "ProbOut" -> {
                view.iconText = resources.getString(R.string.km_out)
            }
            status == "Missing" -> {
                view.setIconName("exclamation")
            }
            status == "OutOfService" -> {
                view.setIconName("exclamation")
            }
        }
    }
}
