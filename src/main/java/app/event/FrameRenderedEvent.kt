package app.event

class FrameRenderedEvent(@JvmField val eventTime: Any, @JvmField val time: Long, @JvmField val output: Any)
