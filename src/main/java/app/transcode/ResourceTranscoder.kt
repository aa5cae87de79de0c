/*
 * Declares how a byte-buffer resource is turned into another resource, given options.
 */
package app.transcode

import app.options.Options
import app.resource.Resource

interface ResourceTranscoder {
    fun decodeByteBuffer(source: Resource, settings: Options): Resource
}
