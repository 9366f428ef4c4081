/*
 * Base fragment that, on attach, requires the host context to be a CheckInListener and copies
 * optional key item and check-in target ids from its arguments.
 */
package unnamed

import android.content.Context
import kotlin.ClassCastException

abstract class KeyItemArgsFragment : BaseFragment2() {

    @JvmField var listener: CheckInListener? = null
    @JvmField var keyItemId: String? = null
    @JvmField var checkInTargetDepotId: String? = null
    @JvmField var checkInTargetContainerId: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as CheckInListener
        } catch (e: ClassCastException) {
            // The rethrown exception names the context and the required interface instead of
            // showing only the bare cast failure.
            throw ClassCastException("${context} must implement ${CheckInListener::class.java}")
        }
        // Each id is set only when its key is present, so a missing key keeps the field's previous
        // value.
        arguments?.let { args ->
            if (args.containsKey("arg_keyitem_id")) {
                keyItemId = args.getString("arg_keyitem_id")
            }
            if (args.containsKey("arg_check_in_target_depot_id")) {
                checkInTargetDepotId = args.getString("arg_check_in_target_depot_id")
            }
            if (args.containsKey("arg_check_in_target_container_id")) {
                checkInTargetContainerId = args.getString("arg_check_in_target_container_id")
            }
        }
    }
}
