/*
 * Shows work resources from WorkResourceRepository in a list with swipe-to-refresh. onAttach sets
 * the host's title and reports a host of the wrong type. onViewCreated fills the list and
 * registers this fragment as the refresh listener. onRefresh reloads the data, swaps in a new
 * adapter and schedules DispatchRunnable on the main looper. swipeRefreshLayout is lateinit, so
 * onViewCreated must run before onRefresh.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valvazo.android.MainActivity
import com.valvazo.android.R

class NotificationsFragment: BaseFragment2(), SwipeRefreshLayout.OnRefreshListener {
    lateinit var swipeRefreshLayout : SwipeRefreshLayout

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A context that is not ActivityCallbacks is reported through ErrorReporter.throwClassCast.
            val host = context as ActivityCallbacks
            val title = getString(R.string.GTAPP_NOTIFICATIONS)
            (host as MainActivity).showTitleText(title)
        } catch (e: ClassCastException) {
            ErrorReporter.throwClassCast(
                StringUtils.appendClassName(ActivityCallbacks::class.java, StringUtils.concat(context, " must implement "))
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_notifications, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! throws if the inflated layout lacks this id.
        val listView = view.findViewById<ListView>(R.id.notification_listView)!!
        swipeRefreshLayout= view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshNotification)!!
        swipeRefreshLayout.setOnRefreshListener(this)

        val repository = WorkResourceRepository.getInstance()
        val workResources = repository.findAll()
        // The repository result is copied into a new ArrayList, so the adapter holds its own list.
        listView.adapter = NotificationListAdapter(requireContext(), ArrayList(workResources))
    }
    override fun onRefresh() {
        val repository = WorkResourceRepository.getInstance()
        val workResources = repository.findAll()
        val adapter = NotificationListAdapter(requireContext(), ArrayList(workResources))
        // If the view is already gone, the safe call skips the adapter update while the delayed
        // stop below is still posted.
        view?.findViewById<ListView>(R.id.notification_listView)?.adapter = adapter
        // The refresh listener is attached in onViewCreated and again here, inside onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this)
        val handler = Handler(Looper.getMainLooper())
        // Kind 25 ends the refresh indicator on the main thread after 300 ms.
        handler.postDelayed(DispatchRunnable(this, 25), 300)
    }
}
