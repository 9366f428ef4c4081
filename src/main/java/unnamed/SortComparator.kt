/*
 * Sorts app entities, int and byte arrays, strings and views with one comparator class whose mode
 * picks the rule on each compare call. Most modes order by name, often ignoring case, or by date,
 * with nulls handled either by compareNullSafe or by inline checks. A few modes order views by
 * position or elevation. Mode 24 ranks work orders by workflow state using the WorkFlowManager
 * singleton, and any mode without its own branch orders Responder objects by role and then display
 * name.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import com.valvazo.android.model.entities.AlarmClass
import com.valvazo.android.model.entities.AlarmSender
import com.valvazo.android.model.entities.AlarmType
import com.valvazo.android.model.entities.ClientLocation
import com.valvazo.android.model.entities.EventType
import com.valvazo.android.model.entities.InstantMessage
import com.valvazo.android.model.entities.Responder
import com.valvazo.android.model.entities.WorkArea
import com.valvazo.android.model.entities.WorkFlowScheme
import com.valvazo.android.model.entities.WorkOrder
import com.valvazo.android.model.entities.WorkResource
import com.valvazo.android.model.entities.WorkSpec
import com.valvazo.android.model.entities.keymanagement.KeyDepot
import com.valvazo.android.model.entities.keymanagement.KeyLock
import com.valvazo.android.model.entities.keymanagement.KeyRing

/**
 * Each mode compares one item kind and casts both arguments to it, so a comparator must only be
 * used on a list of that kind; a wrong type throws ClassCastException. (The modes that ordered
 * library-internal items, such as solver variables and prefetch tasks, belong to the libraries the
 * app uses as shipped.)
 */
class SortComparator(val mode: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (mode) {
            0 -> {
                val one = o1 as WorkOrder
                val other = o2 as WorkOrder
                // Work orders with no lastModified come first. Dated ones follow newest first,
                // because the final compareTo swaps its operands, and two undated orders fall back
                // to name.
                val oneDate = one.lastModified
                val otherDate = other.lastModified
                if (oneDate == null && otherDate == null)
                    one.name.compareTo(other.name)
                else if (oneDate == null)
                    -1
                else if (otherDate == null)
                    1
                else
                    otherDate.compareTo(oneDate)
            }
            // Orders by the first element only, as a difference: for [3, 9] and [5, 1] it returns
            // 3 - 5 = -2.
            1 -> (o1 as IntArray)[0] - (o2 as IntArray)[0]
            // Shorter byte arrays come first.
            2 -> (o1 as ByteArray).size - (o2 as ByteArray).size
            3 -> {
                val o1String = o1 as String
                val o2String = o2 as String

                // Characters are compared from the fifth one on, then the lengths decide
                val compareUpto = Math.min(o1String.length, o2String.length)
                val diff = (4 until compareUpto)
                        .map { o1String[it] to o2String[it] }
                        .firstOrNull { it.first != it.second }

                // Example: "ABCDx1" and "WXYZx2" skip indices 0 to 3, match 'x' at index 4 and
                // differ at index 5, where '1' < '2' gives -1. For "AB" against "ABCDE" the range
                // 4 until 2 is empty, so lengths 2 and 5 give -1.
                diff?.let { if (it.first > it.second) 1 else -1 } ?: o1String.length.compareTo(o2String.length)
            }
            4 -> {
                val cl1 = o1 as ClientLocation
                val cl2 = o2 as ClientLocation
                cl1.name.compareTo(cl2.name)
            }
            5 -> {
                val view1 = o1 as View
                val view2 = o2 as View
                val elevation1 = ViewElevationUtils.elevationOf(view1)
                val elevation2 = ViewElevationUtils.elevationOf(view2)
                // The more raised view comes first, so the list runs from the top of the z order
                // down.
                if (elevation1 > elevation2) -1 else if (elevation1 < elevation2) 1 else 0
            }
            7 -> {
                val point1 = o1 as EventType
                val point2 = o2 as EventType
                compareNullSafe(point1.name, point2.name)
            }
            // Arguments are swapped, so key rings go newest first and a ring with no modified date
            // goes last.
            8 -> compareNullSafe((o2 as KeyRing).getModifiedDate(), (o1 as KeyRing).getModifiedDate())
            // Booleans order false before true, so rings whose status is not equal to "In" come
            // before those that are; the match is case sensitive.
            9 -> compareNullSafe((o1 as KeyRing).getStatus().equals("In"),
                    (o2 as KeyRing).getStatus().equals("In"))
            11 -> {
                val message1 = o1 as InstantMessage
                val message2 = o2 as InstantMessage
                // Oldest messages come first, and messages with no createdDate go last, unlike
                // compareNullSafe, which puts nulls first.
                when {
                    message1.createdDate == null && message2.createdDate == null -> 0
                    message1.createdDate == null -> 1
                    message2.createdDate == null -> -1
                    else -> message1.createdDate!!.compareTo(message2.createdDate!!)
                }
            }
            12 -> {
                // The safe calls turn a null depot, a missing client location or a missing name
                // into a null name, and compareNullSafe sorts those first.
                compareNullSafe(
                        (o1 as KeyDepot?)?.clientLocation?.name,
                        (o2 as KeyDepot?)?.clientLocation?.name)
            }
            13 -> {
                compareNullSafe(
                        (o1 as KeyDepot?)?.clientLocation?.name,
                        (o2 as KeyDepot?)?.clientLocation?.name
                )
            }
            14 -> {
                compareNullSafe((o1 as KeyLock).getName(), (o2 as KeyLock).getName())
            }
            // Uses o1's natural ordering, so o1 must be Comparable with o2's type or the call
            // throws ClassCastException.
            15 -> {
                (o1 as Comparable<Any?>).compareTo(o2)
            }
            16 -> {
                val item1 = o1 as WorkOrder
                val item2 = o2 as WorkOrder
                item1.name.compareTo(item2.name, ignoreCase = true)
            }
            17 -> {
                val item1 = o1 as WorkSpec
                val item2 = o2 as WorkSpec
                item1.name.compareTo(item2.name, ignoreCase = true)
            }
            19 -> {
                val item1 = o1 as AlarmClass
                val item2 = o2 as AlarmClass
                item1.name.compareTo(item2.name, ignoreCase = true)
            }
            20 -> {
                val item1 = o1 as AlarmSender
                val item2 = o2 as AlarmSender
                item1.name.compareTo(item2.name, ignoreCase = true)
            }
            21 -> {
                val item1 = o1 as AlarmType
                val item2 = o2 as AlarmType
                item1.name.compareTo(item2.name, ignoreCase = true)
            }
            22 -> {
                val item1 = o1 as WorkSpec
                val item2 = o2 as WorkSpec
                item1.name.compareTo(item2.name, ignoreCase = true)
            }
            23 -> {
                val item1 = o1 as WorkArea
                val item2 = o2 as WorkArea
                compareNullSafe(item1.name, item2.name)
            }
            24 -> {
                val one = o1 as WorkOrder
                val other = o2 as WorkOrder
                // Without a WorkFlowManager instance every pair compares equal.
                val info = WorkFlowManager.getInstance() ?: return 0
                val firstScheme: WorkFlowScheme? = info.getScheme(one.workFlowSchemeId)
                val secondScheme = info.getScheme(other.workFlowSchemeId)
                // A work order whose scheme is not found counts as not resolved.
                val firstResolved = firstScheme?.isWorkOrderResolved(one) ?: false
                val secondResolved = secondScheme?.isWorkOrderResolved(other) ?: false
                val firstStopped = info.isStopped(one.workFlowSchemeId) || info.isSuspended(one.workFlowSchemeId)
                val secondStopped = info.isStopped(other.workFlowSchemeId) || info.isSuspended(other.workFlowSchemeId)
                // Resolved orders go last; among the others stopped or suspended schemes go first
                // and orders without a state go last
                when {
                    // Example: one resolved and other unresolved gives 1, so other goes first.
                    // Both unresolved with one stopped and other running gives -1. Both unresolved
                    // and running with only one lacking a state id gives 1 for that one. Ties
                    // inside each group fall back to Logger.compareWorkOrders.
                    firstResolved == secondResolved -> when {
                        firstResolved -> Logger.compareWorkOrders(one, other)
                        firstStopped == secondStopped -> if (TextUtils.isEmpty(one.workFlowStateId) ==
                                TextUtils.isEmpty(other.workFlowStateId)) {
                            Logger.compareWorkOrders(one, other)
                        } else if (TextUtils.isEmpty(one.workFlowStateId)) {
                            1
                        } else -1
                        firstStopped -> -1
                        else -> 1
                    }
                    firstResolved -> 1
                    else -> -1
                }
            }
            25 -> {
                val one = o1 as WorkResource
                val other = o2 as WorkResource
                // Ties on last name go to work area, and the !! throws NullPointerException when
                // the first resource has no work area.
                if (one.lastname.compareTo(other.lastname, ignoreCase = true) == 0)
                    one.workArea!!.compareTo(other.workArea, ignoreCase = true)
                else
                    one.lastname.compareTo(other.lastname, ignoreCase = true)
            }
            26 -> {
                val item1 = o1 as View
                val item2 = o2 as View
                // Views higher within their parent come first, since top is measured from the
                // parent.
                item1.top - item2.top
            }
            else -> {
                // Every mode without its own branch, such as 6, 10 and 18, lands here and casts
                // both items to Responder.
                val one = o1 as Responder?
                val two = o2 as Responder?
                when {
                    one == null && two == null -> 0
                    // A null responder sorts first. Two non-null responders compare role and then
                    // display name, both ignoring case.
                    one == null -> -1
                    two != null -> {
                        if (one.role.equals(other = two.role, ignoreCase = true)) {
                            one.displayName.compareTo(two.displayName, ignoreCase = true)
                        } else {
                            one.role.compareTo(two.role, ignoreCase = true)
                        }
                    }
                    else -> 1
                }
            }
        }
    }
}

// Nulls sort before any value; two nulls are equal.
private fun <T : Comparable<T>> compareNullSafe(first: T?, second: T?): Int = when {
    first == null -> if (second == null) 0 else -1
    second == null -> 1
    else -> first.compareTo(second)
}
