/*
 * Records a deviation on a client location as a work-shift log entry, tied to the active shift and
 * the current time, and saves it through the shared log store.
 */
package unnamed

/**
 * Writes the work-shift log entry for a deviation reported on a client location: the location
 * (its path from the root, or its name) and the text the user sent.
 */
fun reportLocationDeviation(location: String, text: String) {
    val logEntry = Cache.createWorkShiftLogEntry(AppSettings.getInstance().activeWorkshiftId, Clock.now())
    logEntry.taskType = "REPORT_ISSUE_CLIENT_LOCATION"
    logEntry.clientLocationName = location
    logEntry.dataValue = text
    WorkShiftLogStore.getInstance().save(logEntry)
}
