/*
 * When invoked, asks the receiver's repository for presets of type EventReportNote.
 */
package com.valvazo.android.ui.features.eventreport


internal class EventSelectNotesViewModelRequestReportIssuePresetsByType1(private val receiver: EventSelectNotesViewModel) {
    suspend fun invoke() {
        receiver.repository.deviationReportsPresets("EventReportNote")
    }
}
