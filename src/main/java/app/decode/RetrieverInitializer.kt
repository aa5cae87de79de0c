/*
 * Declares a single step: point a MediaMetadataRetriever at a data source.
 */
package app.decode

import android.media.MediaMetadataRetriever

interface RetrieverInitializer {
    fun setRetrieverSource(retriever: MediaMetadataRetriever, data: Any)
}
