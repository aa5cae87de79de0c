/*
 * Resource whose get hands back the byte array it was built with.
 */
package app.decode

import app.resource.Resource

class BytesResource(private val bytes: ByteArray) : Resource {
    override fun get(): Any = bytes
}
