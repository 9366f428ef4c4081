/*
 * Single function type whose invoke branches on tag. Each branch casts captured to the receiver it
 * needs and casts the argument, then forwards it, updates the receiver's state or builds a result.
 * Depending on the tag, the result is a display string, Unit, null, or a live data wrapping a
 * filtered or mapped resource result. A captured value of the wrong type for its tag fails with a
 * ClassCastException on the first call.
 */
package unnamed

import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import com.valvazo.android.MainActivity
import com.valvazo.android.R
import com.valvazo.android.data.LiveDataExtractor.extractLiveData
import com.valvazo.android.data.repository.eventreport.EventReportForWorkOrderRepositoryImpl
import com.valvazo.android.model.entities.EventReport
import com.valvazo.android.model.entities.keymanagement.KeyDepot
import com.valvazo.android.model.entities.keymanagement.KeyItemScanResult
import com.valvazo.android.model.entities.keymanagement.KeyRing
import com.valvazo.android.model.entities.keymanagement.KeyRingInfoModel
import com.valvazo.android.services.gta.components.ThemeComponent.ThemeManager
import com.valvazo.android.ui.features.keymanagement.deviationreport.KeyRingDeviationReportViewModel
import com.valvazo.android.ui.features.keymanagement.deviationreport.PhysicalKeyDeviationReportViewModel
import com.valvazo.android.ui.features.keymanagement.details.KeyRingDetailsViewModel
import com.valvazo.android.ui.features.keymanagement.list.ScanningKeyRingListViewModel
import com.valvazo.android.ui.features.keymanagement.list.WorkOrderKeyRingListFragment
import com.valvazo.android.ui.features.workorder.WorkOrderDetailsViewModel
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.descriptors.SerialDescriptor
import unnamed.StringUtils2.createLiveData

/**
 * Function object shared by several call sites; [tag] selects the behaviour and [captured] holds its receiver.
 */
class LambdaAction(
    val captured: Any?,
    val tag: Int
) : (Any?) -> Any? {

    /**
     * waiter is not stored. This form always uses tag 15, which unlocks the mutex when invoked
     * with a throwable.
     */
    constructor(mutex: Mutex, waiter: CancellableContinuation<*>) : this(mutex, 15)

    override fun invoke(p1: Any?): Any? {
        when (tag) {
            0 -> {
                val this_ = captured as AbstractCollection<*>

                // A collection that contains itself prints a placeholder, as
                // AbstractCollection.toString does, so rendering cannot recurse without end.
                return if (p1 === this_) "(this Collection)" else p1.toString()
            }
            1 -> {
                val this_ = captured as AbstractMap<*, *>
                p1 as Map.Entry<*, *>

                val k = p1.key
                val v = p1.value
                // Formats one entry as key=value, with the same self placeholder on each side; key
                // "a" and value 1 give "a=1".
                return buildString { append(if (k === this_) "(this Map)" else k.toString()); append('='); append(if (v === this_) "(this Map)" else v.toString()) }

            }
            2 -> {
                val this_ = captured as EditWorkSpecTaskListFragment
                p1 as KeyContainerEvent
                // A task is added only when the event has content and scanning is not paused; the
                // confirm event plays before addTask.
                val scanEvent = p1.getContentIfNotHandled() as ActionEvent?
                if (scanEvent != null && !this_.scanningPaused) {
                    ThemeManager(this_.context!!)
                        .processEvent("generic_confirm")

                    this_.addTask("BARCODE", scanEvent.value)
                }
                return Unit
            }
            3 -> {
                val this_ = captured as EventReportForWorkOrderRepositoryImpl
                p1 as ResourceResult<MutableMap<String, List<EventReport>>>
                // The result is passed to data unchanged, including loading and error states.
                this_.data.value = p1
                return Unit
            }
            4 -> {
                val workOrderId = captured as String
                p1 as ResourceResult<Map<String, List<EventReport>>>

                // Keeps only the reports for workOrderId. With the map {W1: [r1]}, W1 gives
                // SuccessResult([r1]) and W2 gives an empty list. An error keeps its cause, and
                // loading stays loading.
                val filtered: ResourceResult<List<EventReport>> = when (p1) {
                    is SuccessResult<*> -> {
                        SuccessResult((p1.data as Map<String, List<EventReport>>)[workOrderId] ?: emptyList())
                    }

                    is ErrorResult -> {
                        ErrorResult(p1.cause)
                    }

                    is LoadingResult -> {
                        LoadingResult
                    }
                    else -> throw UnknownError("Resource has an invalid status!")
                }
                // Each call wraps the mapped result in a new live data.
                return MutableListLiveData(filtered)
            }
            5 -> {
                val this_ = captured as KeyRingDetailsViewModel
                p1 as ResourceResult<Pair<String, String>>

                // Loading yields an empty string. Otherwise the pair's first value is compared
                // with the selected ring id: with the pair (K1, Shelf), a selected ring K1 gives
                // Shelf and K2 gives an empty string. keyRingData and the extracted value must
                // both be non-null.
                return if (p1 is LoadingResult) {
                    MutableListLiveData("")
                }
                else {
                    val keyContainerResult = extractLiveData(p1)
                    val selectedKeyRingId = (this_.keyRingData.value!! as KeyRing).id

                    MutableListLiveData(if(selectedKeyRingId == (keyContainerResult.value!! as Pair<*,*>).first) (keyContainerResult.value!! as Pair<*,*>).second as String else "")
                }
            }
            6 -> {
                val this_ = captured as WorkOrderKeyRingListFragment
                // Forwards the argument as the selected key ring; the argument must be a KeyRing.
                this_.onKeyRingSelected(p1 as KeyRing)
                return Unit
            }
            7 -> {
                val this_ = captured as KeyManagementViewModel3
                p1 as ResourceResult<*>
                // The extracted value must be a non-null list. The sorted copy goes into a new
                // live data and the source list stays unsorted.
                val keyContainers = extractLiveData(p1).value!! as List<*>
                val sortedKeyContainers = keyContainers.sortedWith(SortComparator(9))
                val liveData = MutableListLiveData<Any?>()
                liveData.value = sortedKeyContainers
                return liveData
            }
            8 -> {
                val this_ = captured as SessionDataStoreProvider
                p1 as CorruptionException
                // When the session store is corrupt, this logs a warning and returns a record
                // built from a newly created session, with the other two fields null.
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", p1)
                return SessionDataRecord(this_.sessionFactory.createSession(null), null, null)
            }
            9 -> {
                val this_ = captured as SessionCleanup
                var excess = 0L
                p1 as MutablePreferences

                // For each set-valued preference, the key for the current time is computed. A set
                // without that key is removed. A set with it is cut down to that one key and
                // counted. For example, three sets of which one holds the current key leave one
                // set and an excess of 1.
                p1.asMap().forEach { (key, excessValue) ->

                    if (excessValue is Set<*>) {
                        val sessionInitKey = this_.formatKey(System.currentTimeMillis())
                        val sessionInitSet = excessValue as Set<String>
                        if(!sessionInitSet.let{it.contains(sessionInitKey)})
                            p1.remove(key as Preferences.Key<Set<String>>)
                        else {
                            p1[key as Preferences.Key<Set<String>>] = java.util.Set.of(sessionInitKey)
                            excess += 1
                        }
                    }
                }
                // SESSIONS_EXCESS is removed when no set was kept, so a zero count is never
                // stored.
                if (excess == 0L) {
                    p1.remove(SessionCleanup.SESSIONS_EXCESS)
                } else {
                    p1[SessionCleanup.SESSIONS_EXCESS] = excess
                }
                // The edits go into p1 itself; the return value is null.
                return null
            }
            10 -> {
                val this_ = captured as KeyContainerViewModel
                p1 as ResourceResult<List<KeyRing>>
                val pageControllerLiveListDataSource = createLiveData<Any?>(p1)
                // Only a success stores the rings in the key container and sets the live data.
                // Loading and error leave the live data as createLiveData built it.
                when (p1) {
                    is SuccessResult<*> -> {
                        (p1 as SuccessResult<List<KeyRing>>).data.let { keyRings: List<KeyRing> ->
                            this_.keyContainer.setKeyRings(keyRings)
                            pageControllerLiveListDataSource.value = keyRings
                        }
                    }

                    else -> {
                    }
                }
                return pageControllerLiveListDataSource
            }

            11 -> {
                val this_ = captured as KeyManagementViewModel
                p1 as ResourceResult<List<KeyRing>>
                val pageControllerLiveListDataSource = createLiveData<Any?>(p1)
                // Success sets the data, loading flags busy, and an error is only logged.
                when (p1) {
                    is SuccessResult<*> -> pageControllerLiveListDataSource.value = p1.data
                    is LoadingResult -> this_.isBusyState.value = true
                    is ErrorResult -> Log.d(KeyManagementViewModel::class.java.simpleName, "onKeyLocks: got error while loading key locks: ${ResourceResult.Companion}")
                }
                return pageControllerLiveListDataSource
            }

            12 -> {
                val this_ = captured as KeyRingDetailsViewModel
                p1 as ResourceResult<KeyDepot>
                val pageControllerLiveListDataSource = createLiveData<Any?>(p1)
                when (p1) {
                    is SuccessResult<*> -> {
                        p1 as SuccessResult<KeyDepot>
                        // On success the depot's location name always goes into the returned live
                        // data. It goes into actionState only when the current ring, which must be
                        // non-null, is checked in.
                        if(this_.currentKeyRing!!.isCheckedInState())
                            this_.actionState.value = p1.data.clientLocation.name

                        pageControllerLiveListDataSource.value = p1.data.clientLocation.name
                    }
                }
                return pageControllerLiveListDataSource
            }

            13 -> {
                val this_ = captured as KeyRingDeviationReportViewModel
                p1 as ResourceResult<KeyRing>
                // A success also copies the ring name into textState. Any other result gives an
                // empty live data and leaves textState unchanged.
                return when (p1) {
                    is SuccessResult<*> -> {
                        (p1 as SuccessResult<KeyRing>).data.let {
                            this_.textState.value = it.name
                            MutableListLiveData(it)
                        }
                    }
                    else -> {
                        MutableListLiveData<KeyRing>()
                    }
                }
            }

            14 -> {
                val this_ = captured as KeyRingWorkOrdersViewModel
                p1 as ResourceResult<*>
                // An empty list sets visibleState and the no-workorders message; a null value
                // leaves both unchanged.
                return extractLiveData(p1).let { workOrdersLiveData ->
                    (workOrdersLiveData.value as List<*>?)?.let { workOrders: List<*> ->
                        if (workOrders.isEmpty()) {
                            this_.visibleState.value = true
                            this_.messageState.value = this_.appEnvironment.getStringResource(R.string.workorder_list_no_workorders_found)
                        } else {
                            this_.visibleState.value = false
                        }
                    }
                    workOrdersLiveData
                }
            }
            15 -> {
                val this_ = captured as Mutex
                p1 as Throwable
                // Any throwable releases the mutex, with null passed as the owner.
                this_.unlock(null)
                return Unit
            }
            16 -> {
                val this_ = captured as PhysicalKeyDeviationReportViewModel
                p1 as ResourceResult<KeyRing>
                // Works like tag 13, except that the ring name goes into deviationNotesInput.
                return when (p1) {
                    is SuccessResult<*> -> {
                        (p1 as SuccessResult<KeyRing>).data.let {
                            this_.deviationNotesInput.value = it.name
                            MutableListLiveData(it)
                        }
                    }
                    else -> {
                        MutableListLiveData<KeyRing>()
                    }
                }
            }

            17 -> {
                val this_ = captured as PhysicalKeysListViewModel
                p1 as ResourceResult<List<KeyItemScanResult>>
                val pageControllerLiveListDataSource = createLiveData<Any?>(p1)
                // Error and loading each only set their own flag to true; neither flag is reset
                // here on success.
                when (p1) {
                    is SuccessResult<*> -> {
                        pageControllerLiveListDataSource.value = (p1 as SuccessResult<List<KeyItemScanResult>>).data
                    }
                    is ErrorResult -> this_.errorState.value = true
                    is LoadingResult -> this_.loadingState.value = true
                }
                return pageControllerLiveListDataSource
            }

            18 -> {
                val this_ = captured as SerialDescriptor
                p1 as Int
                // Describes one element by index: element "id" with a descriptor named
                // "kotlin.String" gives "id: kotlin.String".
                return this_.getElementName(p1) + ": " + this_.getElementDescriptor(p1).serialName
            }

            19 -> {
                val this_ = captured as ScanningKeyRingListViewModel
                // The result, which may be null, is passed to mapScanResult as it is.
                return this_.mapScanResult(p1 as ResourceResult<*>?)
            }

            20 -> {
                // The argument is ignored; the captured function is called with no arguments.
                val this_ = captured as () -> Any?
                return this_.invoke()
            }

            21 -> {
                val this_ = captured as java.util.function.Consumer<Any?>
                // Passes the argument to the consumer and returns Unit.
                this_.accept(p1)
                return Unit
            }
            else -> {
                val this_ = captured as WorkOrderDetailsViewModel
                p1 as ResourceResult<*>
                // Any tag not matched above lands here. A null map gives an empty list; otherwise
                // the result is the map's keys in iteration order, so {W1: a, W2: b} gives [W1,
                // W2].
                return (extractLiveData(p1).value as Map<*, *>?).let {
                    when (it) {
                        null -> MutableListLiveData(ArrayList<Any?>())
                        else -> MutableListLiveData(it.keys.toList())
                    }
                }
            }
        }
    }
}
