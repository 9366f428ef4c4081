/*
 * A Function0 whose invoke does one of two jobs chosen by kind, with first and second as inputs.
 * Kind 0 takes a kotlinx.serialization descriptor and Json format and maps every alternative name
 * in a lone @JsonNames annotation to its element index. A name claimed by two elements makes it
 * throw. Any other kind turns ActiveEmployeesResponse items into WorkResource entities, sorts them
 * by work area and saves them under the active workshift id through the repository's
 * databaseHelper. It then returns that list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.valvazo.android.data.repository.workresource.SupervisorWorkResourceRepositoryImpl
import com.valvazo.android.data.responses.ActiveEmployeesResponse
import com.valvazo.android.model.entities.WorkResource
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.JsonException
import kotlinx.serialization.json.internal.namingStrategy

class WorkResourceMapper(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? {
         return when (kind) {
             0 -> {
                 val descriptor = first as SerialDescriptor
                 val format = second as Json
                 val result: MutableMap<String, Int> = LinkedHashMap()
                 descriptor.namingStrategy(format)
                 val count = descriptor.elementsCount
                 for (i in 0 until count) {
                     val matching = ArrayList<Any?>()
                     for (annotation in descriptor.getElementAnnotations(i)) {
                         if (annotation is JsonNames) {
                             matching.add(annotation)
                         }
                     }
                     // Only an element with exactly one JsonNames annotation counts; none or
                     // several give null and the element adds nothing.
                     val alternative = (if (matching.size == 1) matching[0] else null) as JsonNames?
                     if (alternative != null) {
                         val names = alternative.names
                         if (names != null) {
                             for (name in names) {
                                 val enumName =
                                     when {
                                         descriptor.kind != SerialKind.ENUM -> "property"
                                         else -> "enum value"
                                     }
                                 // Only alternative names are recorded, not the elements' own
                                 // names. If elements 0 and 2 both list "x", element 2 throws,
                                 // naming both elements.
                                 if (result.containsKey(name)) {
                                     throw JsonException("The suggested name '$name' for $enumName ${descriptor.getElementName(i)} is already one of the names for $enumName ${descriptor.getElementName(result.getValue(name))} in $descriptor")
                                 }
                                 result[name] = i
                             }
                         }
                     }
                 }
                 // An empty result is replaced by the shared empty map.
                 if (result.isEmpty()) emptyMap<String, Int>() else result
            }
            else ->{
                        val loader = first as SupervisorWorkResourceRepositoryImpl
                        val responses = second as List<ActiveEmployeesResponse>
                        val workResourcesFromNWResponses = responses.mapTo(ArrayList<WorkResource>(responses.size)) { workResource ->
                           val resource = WorkResource().apply {
                                // The response id fills both _id and userId, and alias fills both
                                // displayName and alias. Planned times come from startTime and
                                // endTime, and actual times from actualStartTime and
                                // actualEndTime.
                                _id = workResource.id
                                userId = workResource.id
                                displayName = workResource.alias
                                endTime = workResource.actualEndTime
                                startTime = workResource.actualStartTime
                                plannedStartTime = workResource.startTime
                                plannedEndTime = workResource.endTime
                                alias = workResource.alias
                                firstname = workResource.firstname
                                lastname = workResource.lastname
                                workArea = workResource.workareaName
                                workshiftStatus = workResource.workShiftStatus
                                workshiftId = workResource.workShiftId
                                // Built as planned start, " - ", planned end, a space and the
                                // status; a null status leaves the trailing space.
                                timeRangeString = Clock.formatTime(plannedStartTime) + " - " + Clock.formatTime(
                                    plannedEndTime
                                ) + " " + (workshiftStatus ?: "")
                            }
                            resource
                        }
                        WorkResource.sortByWorkAreaName(workResourcesFromNWResponses)


             val shiftId = AppSettings.getInstance().activeWorkshiftId
                                   // Without a current shift id nothing is saved, and the
                                   // request fails with a NullPointerException.
                                   if (shiftId != null) {
                        val store = loader.databaseHelper
                        store.saveAllExcept(shiftId, workResourcesFromNWResponses)

                        // The list returned is the same one just passed to saveAllExcept.
                        workResourcesFromNWResponses
                    } else {
                        throw NullPointerException("Got null workShift Id.")
                    }

            }

        }
    }
}
