/*
 * Builds a new WorkResource entity from a server response by calling one setter per response
 * property. Each value is passed to its setter as it is; this function converts and checks
 * nothing. Only the casing of the names differs, as in workShiftStatus to setWorkshiftStatus or
 * firstName to setFirstname. A property added to the response reaches the entity only once a
 * setter line for it is added here.
 */
package unnamed

import com.valvazo.android.data.responses.WorkResourceResponse
import com.valvazo.android.model.entities.WorkResource

/**
 * The stored form of a work resource the server listed; every field is copied as it arrived.
 */
fun WorkResourceResponse.toEntity(): WorkResource {
    // Inside apply, this is the new WorkResource, so the response is bound to a name first.
    // Without that, each response property would have to be reached through this@toEntity.
    val response = this
    return WorkResource().apply {
        set_id(response._id)
        setWorkshiftStatus(response.workShiftStatus)
        setWorkshiftId(response.workShiftId)
        setPlannedStartTime(response.plannedStartTime)
        setPlannedEndTime(response.plannedEndTime)
        setStartTime(response.startTime)
        setEndTime(response.endTime)
        setWorkArea(response.workArea)
        setEmployeeNr(response.employeeNr)
        setDisplayName(response.displayName)
        setFirstname(response.firstName)
        setLastname(response.lastName)
        setAlias(response.alias)
        setUserId(response.userId)
        setRegion(response.region)
        setRegionId(response.regionId)
        setLatestPingTime(response.latestPingTime)
        setDeviceTime(response.deviceTime)
        setClientLocationId(response.clientLocationId)
        setLatestLocationTime(response.latestLocationTime)
        setLatitude(response.latitude)
        setLongitude(response.longitude)
        setLatestPositionTime(response.latestPositionTime)
        setLatestActivityTime(response.latestActivityTime)
        setLatestSyncTime(response.latestSyncTime)
        setPositionAccuracy(response.positionAccuracy)
        setBearing(response.bearing)
        setAltitude(response.altitude)
        setSpeed(response.speed)
        setElevation(response.elevation)
        setDevice(response.device)
        setAccessType(response.accessType)
        setMake(response.make)
        setModel(response.model)
        setClientLocation(response.clientLocation)
        setWorkAreaType(response.workAreaType)
        setBatteryLevel(response.batteryLevel)
    }
}
