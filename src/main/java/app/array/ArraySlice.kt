/*
 * Holds a data object together with an offset and a limit into it.
 */
package app.array

class ArraySlice(@JvmField val data: Any, @JvmField val offset: Int, @JvmField val limit: Int)
