/*
 * Wraps one ByteBuffer of frame data in a public field.
 */
package app.decoder

import java.nio.ByteBuffer

class FrameData(@JvmField val data: ByteBuffer)
