/*
 * Declares how an event time is made and an event sent with it.
 */
package app.analytics

interface AnalyticsCollector {
    fun generateEventTime(): Any
    fun sendEvent(eventTime: Any, eventFlag: Int, event: Any)
}
