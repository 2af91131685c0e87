package app.event

/**
 * The reports of an event changed (a report was added, or its media changed).
 */
class ReportUpdateEvent(val eventId: Int, val isEnroute: Boolean) {
    /** What the detail screen hands on to its listener: the update itself. */
    val payload: Any
        get() = this
}
