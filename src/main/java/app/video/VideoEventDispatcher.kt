/*
 * Holds a listener, which may be null, in a public field.
 */
package app.video

class VideoEventDispatcher(@JvmField val listener: Any?)
