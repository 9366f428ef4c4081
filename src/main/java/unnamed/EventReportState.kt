package unnamed

/**
 * A state of the event report screens, sent through their view models' state flows.
 */
class EventReportState
