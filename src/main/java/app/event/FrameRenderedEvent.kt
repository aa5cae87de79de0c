/*
 * Event record that exposes the rendered output as a public field.
 */
package app.event

class FrameRenderedEvent(eventTime: Any, time: Long, @JvmField val output: Any)
