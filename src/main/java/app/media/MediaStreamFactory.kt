/*
 * Bundles several unrelated loader behaviours behind one class whose integer kind decides which
 * model loader it builds, while the other interfaces supply stream opening and closing, metadata
 * retriever setup, byte extraction from a decoded frame drawable and list creation. A stream
 * handed out by open is expected back in close, which casts it to InputStream. The companion
 * rebuilds an access token from its JSON form and reads the token currently held by the token
 * manager.
 */
package app.media

import android.content.res.AssetFileDescriptor
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.array.ArraySlice
import app.callback.TaggedCallback
import app.decode.BytesResource
import app.decode.RetrieverInitializer
import app.decoder.FrameData
import app.factory.InstanceFactory
import app.frame.FrameDrawable
import app.options.Options
import app.pool.PoolFactory
import app.resource.Resource
import app.transcode.ResourceTranscoder
import com.facebook.AccessToken
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.FacebookSdk
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.util.Date

// [kind] selects which of the combined behaviours this instance provides.
class MediaStreamFactory(@JvmField var kind: Int) : ModelLoaderFactory,
    FileOpener, RetrieverInitializer, ResourceTranscoder, PoolFactory, InstanceFactory {

    /**
     * The no-argument form uses kind 6, which createModelLoader routes to its default branch.
     */
    constructor() : this(6)

    // Kinds outside 17..29 fall back to 15.
    constructor(mode: Int, @Suppress("UNUSED_PARAMETER") flag: Int) : this(
        if (mode in 17..29) mode else 15
    )

    override fun getDataClass(): Class<InputStream> = InputStream::class.java

    /**
     * Throws FileNotFoundException when the file cannot be opened; the caller owns the returned
     * stream and releases it through close.
     */
    @Throws(FileNotFoundException::class)
    override fun open(file: File): Any = FileInputStream(file)

    /**
     * data must be an AssetFileDescriptor; the retriever reads only the region that starts at
     * startOffset and runs for length bytes within the shared file descriptor.
     */
    override fun setRetrieverSource(retriever: MediaMetadataRetriever, data: Any) {
        val afd = data as AssetFileDescriptor
        retriever.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    }

    /**
     * Synchronized on this instance; falls back to the default classification when no settings are
     * found for the current application id.
     */
    @Synchronized
    fun getErrorClassification(): com.facebook.internal.FacebookRequestErrorClassification {
        val settings = FetchedAppSettingsManager.getAppSettingsWithoutQuery(FacebookSdk.getApplicationId())
        if (settings == null) {
            return com.facebook.internal.FacebookRequestErrorClassification.getDefaultErrorClassification()
        }
        return settings.errorClassification
    }

    @Throws(IOException::class)
    override fun close(data: Any) {
        (data as InputStream).close()
    }

    /**
     * Pulls the raw bytes behind a frame drawable's decoder, which must be a FrameData, and wraps
     * them in a BytesResource.
     */
    override fun decodeByteBuffer(source: Resource, settings: Options): Resource {
        val buffer = ((source.get() as FrameDrawable).state.frameLoader.decoder as FrameData).data.asReadOnlyBuffer()
        val slice: ArraySlice? = if (!buffer.isReadOnly && buffer.hasArray()) {
            ArraySlice(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else {
            null
        }
        val bytes: ByteArray
        // The backing array is returned as-is only when it is exactly the buffer's contents, with
        // offset 0 and limit equal to its length, so a limit of 8 on a 10-byte array takes the
        // copy path instead.
        if (slice != null && slice.offset == 0 && slice.limit == (slice.data as ByteArray).size) {
            bytes = buffer.array()
        } else {
            // A fresh view reset to position 0 copies bytes 0 through limit wherever the source
            // buffer's position stands, without moving that position; a limit of 10 yields a
            // 10-byte array.
            val readOnly = buffer.asReadOnlyBuffer()
            bytes = ByteArray(readOnly.limit())
            (readOnly as Buffer).position(0)
            readOnly.get(bytes)
        }
        return BytesResource(bytes)
    }

    /**
     * Each call returns a new empty list.
     */
    override fun createList(): Any = ArrayList<Any?>()

    /**
     * Kinds 2, 5, 6 and any other unlisted value fall to the last branch, which loads SourceModel
     * as InputStream; kinds 3 and 4 delegate to whatever loader the registry builds from Uri.
     */
    override fun createModelLoader(registry: MultiModelLoaderFactory): ModelLoader = when (kind) {
        0 -> OpenerModelLoader(TaggedCallback(this, 17), 0)
        1 -> SimpleModelLoader(0)
        3 -> WrappingModelLoader(registry.build(Uri::class.java, AssetFileDescriptor::class.java), 0)
        4 -> WrappingModelLoader(registry.build(Uri::class.java, InputStream::class.java), 0)
        else -> WrappingModelLoader(registry.build(SourceModel::class.java, InputStream::class.java), 1)
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun createFromJson(jsonObject: JSONObject): AccessToken {
            // Any version above 1 is rejected; required keys missing from the object make the get
            // calls throw JSONException.
            if (jsonObject.getInt("version") > 1) {
                throw com.facebook.FacebookException("Unknown AccessToken serialization format.")
            }
            val token = jsonObject.getString("token")
            val expiresAt = Date(jsonObject.getLong("expires_at"))
            val permissionsArray = jsonObject.getJSONArray("permissions")
            val declinedPermissionsArray = jsonObject.getJSONArray("declined_permissions")
            // expired_permissions is optional and becomes an empty list when absent.
            val expiredPermissionsArray = jsonObject.optJSONArray("expired_permissions")
            val lastRefresh = Date(jsonObject.getLong("last_refresh"))
            val source = com.facebook.AccessTokenSource.valueOf(jsonObject.getString("source"))
            val applicationId = jsonObject.getString("application_id")
            val userId = jsonObject.getString("user_id")
            // A missing data_access_expiration_time defaults to 0, giving the epoch date.
            val dataAccessExpirationTime = Date(jsonObject.optLong("data_access_expiration_time", 0L))
            val graphDomain = jsonObject.optString("graph_domain", null)
            val permissions = Utility.jsonArrayToStringList(permissionsArray)
            val declinedPermissions = Utility.jsonArrayToStringList(declinedPermissionsArray)
            val expiredPermissions =
                if (expiredPermissionsArray == null) ArrayList<String>() else Utility.jsonArrayToStringList(expiredPermissionsArray)
            return AccessToken(
                token,
                applicationId,
                userId,
                permissions,
                declinedPermissions,
                expiredPermissions,
                source,
                expiresAt,
                lastRefresh,
                dataAccessExpirationTime,
                graphDomain
            )
        }

        @JvmStatic
        fun getCurrentAccessToken(): AccessToken? = com.facebook.AccessTokenManager.getInstance().currentAccessToken

        @JvmStatic
        fun isCurrentAccessTokenActive(): Boolean {
            val current = com.facebook.AccessTokenManager.getInstance().currentAccessToken
            // A token whose expiry equals the current instant still counts as active, since only a
            // strictly later now fails the check.
            return current != null && !Date().after(current.expires)
        }
    }
}
