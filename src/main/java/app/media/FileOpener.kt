/*
 * Declares how a file is opened into data and closed again.
 */
package app.media

import java.io.File

interface FileOpener {
    fun getDataClass(): Class<*>
    fun open(file: File): Any
    fun close(data: Any)
}
