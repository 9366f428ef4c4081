/*
 * salmon is a resource id, not a colour; getColor turns such an id into the colour value for the
 * given context.
 */
package unnamed

import android.content.Context
import androidx.core.content.ContextCompat
import com.valvazo.android.R

/**
 * The app's fixed accent colours, by resource.
 */
object AppColor {
    @JvmField
    val salmon = R.color.salmon

    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
