/*
 * Forwards each value an observed source emits to the target object given at construction, with
 * the integer kind choosing how the target and value are cast and what is updated. Kinds 0 to 14
 * each handle one screen or component, and any other kind is treated as an event report summary
 * screen. Many branches apply a record only when its id matches the id the target already holds,
 * so changes for other records are ignored. Branches that receive result wrappers tell success
 * results from error results. The target and kind must agree, since a mismatched pair throws
 * ClassCastException at the first cast.
 */
package unnamed

import android.app.Activity
import android.media.AudioAttributes
import android.os.Bundle
import android.widget.Toast
import androidx.core.util.Consumer
import androidx.lifecycle.Observer
import com.akexorcist.googledirection.request.DirectionRequestParam
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.valvazo.android.R
import com.valvazo.android.MainActivity
import com.valvazo.android.model.entities.Action
import com.valvazo.android.model.entities.EventReport
import com.valvazo.android.model.entities.EventType
import com.valvazo.android.model.entities.WorkOrder
import com.valvazo.android.model.entities.WorkResource
import com.valvazo.android.model.entities.keymanagement.KeyDepot
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent
import com.valvazo.android.services.gta.components.GTAMapComponent.GTAMapComponent
import com.valvazo.android.services.gta.components.GTANotificationComponent.GTANotificationComponent
import com.valvazo.android.ui.features.eventreport.EventSelectActionFragment
import com.valvazo.android.ui.features.instantmessages.WorkResourceDetailsDialogFragment
import com.valvazo.android.ui.features.keymanagement.views.keyring.CheckInTargetDepotItemView
import com.valvazo.android.ui.features.supervisor.delegation.DelegateWorkOrderFragment
import com.valvazo.android.ui.features.workorder.WorkOrderClientLocationFragment
import com.valvazo.android.ui.features.workorder.WorkOrderMoreFragment
import com.valvazo.android.ui.fragments.MessageListFragment
import java.util.Arrays
import java.util.Locale
import java.util.Objects

/**
 * Shared observer that forwards a changed value to the target selected by [kind].
 */
class ValueObserver(
    val target: Any,
    val kind: Int
) : Observer<Any?> {
    /**
     * Each branch ends in return, so exactly one branch runs per change; a null value is only
     * accepted where the cast is to a nullable type, and a non-null cast of null throws.
     */
    override fun onChanged(newValue: Any?) {
        when (kind) {
            // Kind 0 passes the depot, possibly null, straight to the item view.
            0 -> {
                (target as CheckInTargetDepotItemView).setKeyDepot(newValue as KeyDepot?)

                return
            }
            1 -> {
                val result = target as KeyCheckInFragment
                val depots = newValue as List<KeyDepot>
                val adapter = result.adapter
                val depotId = result.selectedDepotId
                // One item per depot, marked selected when its id equals the fragment's
                // selectedDepotId; requireNonNull throws NullPointerException for a depot without
                // an id or a location name.
                val list = ArrayList<DepotItem>()
                for (depot in depots) {
                    list.add(
                        DepotItem(
                            Objects.requireNonNull(depot.id),
                            depot,
                            Objects.requireNonNull<String>(depot.clientLocation.name),
                            depot.id == depotId
                        )
                    )
                }
                // Only a list that differs from the adapter's current list (by List equality) is
                // sorted by name and submitted; for example depots B (id 2) and A (id 1) with
                // selectedDepotId 1 become [A selected, B unselected].
                if (list != adapter.getCurrentList()) {
                    list.sortWith(compareBy { it.name })
                    adapter.submitList(list)
                }

                return
            }
            2 -> {
                val result = target as DelegateWorkOrderFragment
                // Kind 2 receives a pair of work order id and resources, and applies it only when
                // the first element equals the fragment's non-null workOrderId.
                val resourceResult = newValue as Pair<String, List<WorkResource>>
                val orderId = result.workOrderId
                if (orderId != null && orderId == resourceResult.first) {
                    result.workResources = resourceResult.second as MutableList<WorkResource>
                    val responders = result.workOrder?.responders
                    // Removes from the offered resources each one whose userId belongs to a
                    // responder of the work order; for example users a, b and c with responder b
                    // leave a and c. The map keeps only the last resource per userId, so only that
                    // one is removed.
                    if (responders != null && responders.size > 0) {
                        val respById = HashMap<String, WorkResource>()
                        for (resource in result.workResources) {
                            respById.set(resource.userId, resource)
                        }
                        for (responder in responders) {
                            val resource = respById.get(responder.userId)
                            if (resource != null) {
                                result.workResources.remove(resource)
                            }
                        }
                    }
                    // Runs for every matching pair, whether or not any responders were removed.
                    result.refreshViews()
                }

                return
            }
            3 -> {
                val result = target as EventSelectActionFragment
                val report = newValue as EventReport?
                Objects.toString(report)
                // Kind 3 accepts a null report, which clears the stored one, or a report whose id
                // equals the fragment's eventReportId.
                if (report == null || result.eventReportId == report.id) {
                    result.eventReport = report
                    // With at least one event, the first event's type id is sent to the report
                    // manager under extra_event_type_id as an ev_event_action_types request.
                    if (report != null && report.events != null && !report.events.isEmpty()) {
                        val eventTypeId = report.getFirstEvent().eventTypeId
                        val s = eventTypeId
                        val manager = result.eventReportManager
                        val extras = Bundle()
                        extras.putString("extra_event_type_id", s)
                        manager.sendRequest(extras, "ev_event_action_types")
                        // Ensures the first event holds a non-null, initially empty actions list.
                        if (report.getFirstEvent().actions == null) {
                            val actions = ArrayList<Action>()
                            report.getFirstEvent().actions = actions
                        }
                    } else if (result.adapter.getCount() == 0) {
                        result.adapter.update(ArrayList<String>(), HashMap<String, Int>())
                    }
                }

                return
            }
            4 -> {
                val result = target as EventReportMaterialsFragment
                val report = newValue as EventReport?
                Objects.toString(report)
                // Kind 4 stores the report only when it is non-null and its id equals a non-null
                // eventReportId; anything else is ignored.
                if (report != null && result.eventReportId != null && result.eventReportId == report.id) {
                    result.eventReport = report
                }

                return
            }
            5 -> {
                val result = target as AttachmentHost
                val report = newValue as EventReport?
                Objects.toString(report)
                // Kind 5 stores a matching report and its attachments, replacing null attachments
                // with an empty list; refreshView runs on every change, matched or not.
                if (report != null && result.eventReportId == report.id) {
                    result.eventReport = report
                    result.attachments = report.getAttachments()
                    if (result.attachments == null) {
                        result.attachments = ArrayList()
                    }
                }
                result.refreshView()

                return
            }
            6 -> {
                (target as Consumer<Any?>).accept(newValue)

                return
            }
            7 -> {
                val result = target as GTAMapComponent
                // Kind 7 serves the map component; a success result's list, possibly null,
                // replaces workResources.
                val resourceResult = newValue as ResourceResult<*>
                if (resourceResult is SuccessResult<*>) {
                    val list = resourceResult.data as List<WorkResource>?
                    val context = result.context
                    val navigationState = result.navigationState
                    result.workResources = list
                    if (list != null) {
                        // Re-routing is only considered while a route preview is shown and the
                        // destination is a work resource.
                        if (navigationState.showingPreview && navigationState.destination != null && navigationState.destination.isToWorkResourceState()) {
                            val wr = navigationState.destination.toWorkResource
                            // The destination moved more than 300 m: re-route to its new position
                            var newWr: WorkResource? = null
                            // Picks the first resource with the same id, known coordinates and a
                            // great-circle distance above 300 m from the stored position; a move
                            // of 450 m re-routes, one of 200 m does not.
                            for (r in list) {
                                if (wr.id == r.id && r.hasCoordinates && SphericalUtil.computeDistanceBetween(r.position, wr.position) > 300.0) {
                                    newWr = r
                                    break
                                }
                            }
                            if (newWr != null) {
                                // The localized warning is formatted with the 300 m threshold.
                                val warning = String.format(
                                    context.getString(R.string.map_navigation_workresource_changed_location),
                                    300.0
                                )
                                Toast.makeText(context, warning, Toast.LENGTH_LONG).show()
                                val directionsLanguage = Locale.getDefault().getLanguage()
                                // Swaps in the moved resource, snapshots the current location as
                                // the new start and marks the navigation state dirty before the
                                // new route is requested.
                                navigationState.destination.toWorkResource = newWr
                                val startLocation = result.currentLocationState
                                navigationState.startLocationState = startLocation
                                navigationState.dirty = true
                                val apiKey = result.googleApiKey
                                val origin = if (startLocation == null) LatLng(0.0, 0.0) else startLocation.position
                                val destination = if (navigationState.destination == null) LatLng(
                                    0.0,
                                    0.0
                                ) else navigationState.destination.position
                                // The API key, origin, destination, travel mode, the string
                                // "metric" and the default locale's language go into a
                                // DirectionRequestParam held as the handler's target, and the map
                                // component is passed to requestDirections.
                                val directionsCall = MultiActionHandler(0, false)
                                val param = DirectionRequestParam()
                                param.u = apiKey
                                param.c = origin
                                param.e = destination
                                param.v = null
                                directionsCall.target = param
                                val travelMode = navigationState.travelMode
                                val requestParam = directionsCall.target as DirectionRequestParam
                                requestParam.n = travelMode
                                requestParam.q = "metric"
                                requestParam.p = directionsLanguage
                                directionsCall.requestDirections(result)
                            }
                        }
                        // Runs for every non-null success list, whether or not a re-route
                        // happened.
                        result.pushWorkResources()
                    }
                } else if (resourceResult is ErrorResult) {
                    // On an error result the error's message and stack trace are read and
                    // workResources stays as it was.
                    val e = resourceResult.error
                    e.message
                    Arrays.toString(e.getStackTrace())
                }

                return
            }
            8 -> {
                val result = target as GTANotificationComponent
                // Kind 8 stores a success list as pendingOrderList and, if an instant message is
                // waiting, builds and posts its notification while holding the message's lock.
                val resourceResult = newValue as ResourceResult<Any>
                if (resourceResult is SuccessResult<*>) {
                    result.pendingOrderList = resourceResult.data as List<WorkResource>?
                    val instantMessage = result.currentInstantMessage
                    if (instantMessage != null) {
                        synchronized(instantMessage) {
                            val selectedSound = result.supportedSounds.getUri(
                                result.context,
                                "new_message"
                            )
                            val messageBody = instantMessage.message
                            val orderList = result.pendingOrderList
                            var senderResource: WorkResource? = null
                            // The sender is the first pending resource whose userId equals the
                            // message's fromUserId; an empty or null list leaves it null.
                            if (orderList != null && !orderList.isEmpty()) {
                                for (resource in orderList as List<WorkResource>) {
                                    if (instantMessage.fromUserId == resource.userId) {
                                        senderResource = resource
                                        break
                                    }
                                }
                            }
                            // The title starts as the generic new-message text and becomes the
                            // per-sender format with the sender's short name when a sender was
                            // found.
                            var titleNewMessage =
                                result.context.getString(R.string.PHRASE_NEW_MESSAGE)
                            if (senderResource != null) {
                                titleNewMessage = String.format(
                                    result.context.getString(R.string.im_new_message_from),
                                    senderResource.shortNameForWorkResource
                                )
                            }
                            // The builder comes from the NewMessageNotificationChannel, using the
                            // sound that supportedSounds resolves for new_message.
                            val notificationBuilder =
                                result.createChannelBuilder(
                                    "NewMessageNotificationChannel",
                                    "New message notification channel",
                                    selectedSound,
                                    false
                                )
                            // Tapping the notification opens the instant message view, with the
                            // sender's user id and work resource id, null when no sender matched,
                            // as extras.
                            val extras = Bundle()
                            extras.putString("extra_from_user_id", instantMessage.fromUserId)
                            extras.putString("extra_workresource_id", senderResource?._id)
                            val pendingIntent = WorkOrderPendingIntents.createActivityPendingIntent(
                                result.context,
                                "com.valvazo.android.navigateToInstantMessageView",
                                extras
                            )
                            val notification = notificationBuilder
                                .setContentIntent(pendingIntent)
                                .setContentTitle(titleNewMessage)
                                .setContentText(messageBody)
                                .setSound(selectedSound)
                                .setWhen(instantMessage.createdDate.getTime())
                                .build()
                            // Copies the notification's audio attributes and changes only their
                            // usage to alarm.
                            notification.audioAttributes =
                                AudioAttributes.Builder(notification.audioAttributes).setUsage(
                                    AudioAttributes.USAGE_ALARM
                                ).build()
                            // A fixed notification id means each new message notification replaces
                            // the previous one shown.
                            result.notificationManager.notify(
                                41231444,
                                notification
                            )
                            // Clearing the message means it is notified only once; returning from
                            // inside synchronized releases the lock.
                            result.currentInstantMessage = null
                            return
                        }
                    }
                } else if (resourceResult is ErrorResult) {
                    val e = resourceResult.error
                    e.message
                    Arrays.toString(e.getStackTrace())
                }

                return
            }
            9 -> {
                val result = target as MessageListFragment
                // Kind 9 only checks the value's type; switching refreshing off and back on shows
                // the spinner while loadMessages reloads.
                newValue as List<*>?
                result.swipeRefreshLayout?.setRefreshing(false)
                result.swipeRefreshLayout?.setRefreshing(true)
                result.loadMessages()

                return
            }
            10 -> {
                val result = target as Activity
                // Kind 10 shows a KeyContainerEvent's string content as a long toast on an
                // activity; null content shows nothing.
                val message = (newValue as KeyContainerEvent).content as String?
                if (message != null) {
                    AppLogger.showToast(result, message, Toast.LENGTH_LONG)
                }

                return
            }
            11 -> {
                // Kind 11 shows the same kind of message as a snackbar on a fragment instead.
                val result = target as androidx.fragment.app.Fragment
                val message = (newValue as KeyContainerEvent).content as String?
                if (message != null) {
                    AppLogger.showSnackbar(result, message, 1)
                }

                return
            }
            12 -> {
                val result = target as WorkOrderClientLocationFragment
                // Kinds 12 and 13 store the work order, possibly null, and update views only while
                // the fragment is resumed; a paused fragment just keeps the new order.
                result.workOrder = newValue as WorkOrder?
                if (result.isResumed) {
                    result.updateMapVisibility()
                }

                return
            }
            13 -> {
                val result = target as WorkOrderMoreFragment
                result.workOrder = newValue as WorkOrder?
                if (result.isResumed) {
                    result.refreshActionItems()
                }

                return
            }
            14 -> {
                val result = target as WorkResourceDetailsDialogFragment
                val resourceResult = newValue as ResourceResult<WorkResource>
                resourceResult.toString()
                // Kind 14 shows a confirm dialog on an error result whose OK button dismisses the
                // details dialog; the dialog host must be MainActivity.
                if (resourceResult is ErrorResult) {
                    val host = result.dialogHost
                    val message = result.getString(R.string.event_select_media_not_found)
                    val titleResId = R.string.GTAPP_OK
                    val consumerPositiveButton = result.getString(titleResId)
                    val function = Runnable { result.dismissDialog(false, false) }
                    (host as MainActivity).showConfirmDialog(
                        message,
                        null,
                        consumerPositiveButton,
                        function,
                        null,
                        null
                    )
                } else {
                    // Any result that is neither an error nor a success sets workResource to null
                    // before updateDetails.
                    val wr =
                        if (resourceResult is SuccessResult<*>) resourceResult.data as WorkResource? else null
                    result.workResource = wr
                    result.updateDetails()
                }

                return
            }
            else -> {
                // Any kind outside 0 to 14 fills an event report summary, and only for a non-null
                // report whose id equals the fragment's eventReportId.
                val result = target as EventReportFragment2
                val report = newValue as EventReport?
                if (report != null && result.eventReportId == report.id) {
                    result.report = report
                    // The first event of the report becomes the shown event when there is one.
                    if (!report.events.isEmpty()) {
                        result.event = report.events.get(0)
                    }
                    result.notes = report.notes
                    result.materials = report.materials
                    result.attachments = report.attachments
                    if (result.event != null) {
                        val eventTypeId = result.event!!.eventTypeId
                        // The event type is read from the base data repository by id and its name
                        // shown.
                        val eventType = BaseDataRepository.getInstance().eventTypeDao.queryForId(eventTypeId) as EventType
                        result.eventNameTextView.setText(eventType.name)
                    } else {
                        result.eventNameTextView.setText(result.getString(R.string.event_report_no_event_selected))
                    }
                    val clientLocationId = report.clientLocationId
                    // A known location shows its name, otherwise a not-downloaded text; without a
                    // location id the view is left as is.
                    if (clientLocationId != null) {
                        val location =
                            ClientLocationComponent.getLocation(clientLocationId)
                        if (location != null) {
                            result.clientLocationTextView.setText(location.name)
                        } else {
                            result.clientLocationTextView.setText(result.getString(R.string.event_write_report_locations_not_downloaded))
                        }
                    }
                    if (result.event != null) {
                        result.occurredDateTextView.setText(Clock.formatDate(result.event!!.occurredDate))
                    }
                    // Each section label gets two spaces and its count in parentheses, so 3
                    // actions read as the actions label followed by "  (3)"; without an event the
                    // count is 0.
                    val actions = if (result.event != null) result.event!!.actions.size else 0
                    result.actionsTextView.setText(
                        result.getString(R.string.event_report_actions) + "  (" + actions + ")"
                    )
                    result.mediaTextView.setText(
                        result.getString(R.string.event_report_media) + "  (" + result.attachments.size + ")"
                    )
                    val materials = result.materials
                    // Only material usages with a quantity above zero count.
                    val materialsCount = materials.count { it.quantity > 0.0 }
                    // For example quantities 2.0, 0.0 and 1.5 give a materials count of 2.
                    result.materialsTextView.setText(
                        result.getString(R.string.event_report_materials) + "  (" + materialsCount + ")"
                    )
                    result.notesTextView.setText(
                        result.getString(R.string.event_report_notes) + "  (" + result.notes.size + ")"
                    )
                }
                return
            }
        }
    }
}
