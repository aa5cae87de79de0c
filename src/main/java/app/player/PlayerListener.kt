/*
 * Holds an ExoPlayerImpl instance in a public field.
 */
package app.player

import com.google.android.exoplayer2.ExoPlayerImpl

class PlayerListener(@JvmField val player: ExoPlayerImpl)
