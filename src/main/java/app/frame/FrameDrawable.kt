/*
 * Nests a state that holds a frame loader, which holds the decoder.
 */
package app.frame

class FrameDrawable(@JvmField val state: State) {

    class State(@JvmField val frameLoader: FrameLoader)

    class FrameLoader(@JvmField val decoder: Any)
}
