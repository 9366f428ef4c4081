package unnamed

import com.valvazo.android.model.entities.keymanagement.KeyContainer

/** Counts of key containers by status, for the shift's key totals. */
object TokenUtils {

    /** Containers checked out; a null list counts none. */
    @JvmStatic
    fun countOut(containers: List<KeyContainer>?): Int = containers.orEmpty().count { it.isCheckedOut }

    /** Containers checked in; a null list counts none. */
    @JvmStatic
    fun countIn(containers: List<KeyContainer>?): Int = containers.orEmpty().count { it.isCheckedIn }
}
