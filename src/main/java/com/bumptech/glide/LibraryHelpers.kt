@file:JvmName("LibraryHelpers")

package com.bumptech.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.os.Trace
import android.util.Base64
import android.util.Log
import android.view.View

import androidx.appcompat.widget.ResourceManagerInternal
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import com.facebook.FacebookException

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.security.MessageDigest
import java.util.regex.Pattern

/**
 * Reads the int presence flag written ahead of the object. Zero means null was written and nothing
 * more is read. Any other value hands the rest of the parcel to creator.
 */
fun Parcel.readNullable(creator: Parcelable.Creator<*>): Any? {
    val exists = this.readInt()
    return if (exists != 0) {
        creator.createFromParcel(this)
    } else {
        null
    }
}


fun clamp(value: Float, min: Float, max: Float): Float {
    if (value < min) return min
    if (value > max) return max
    return value
}

/**
 * Restricts `value` to be in range of [min, max].
 *
 * @param value The value to be clamped.
 * @param min Minimum of the range.
 * @param max Maximum of the range.
 * @return If `value` is smaller than `min`, `min` is returned. If `value` is bigger
 * than `max`, `max` is returned. Otherwise `value` is returned.
 */
fun clamp(value: Int, min: Int, max: Int): Int {
    if (value < min) return min
    if (value > max) return max
    return value
}



private const val CHALLENGE_MIN_LENGTH = 43

private const val CHALLENGE_MAX_LENGTH = 128

fun generateCodeChallenge(codeVerifier: String): String {

    if (!codeVerifier.isValidCodeVerifier()) throw FacebookException("Invalid Code Verifier.")

    return try {
        val bytes = codeVerifier.toByteArray(charset = Charsets.US_ASCII)
        val messageDigest = MessageDigest.getInstance("SHA-256")
        messageDigest.update(bytes, 0, bytes.size)
        val shaBytes = messageDigest.digest()
        // A 32-byte SHA-256 digest becomes 43 base64url characters, with no padding and no line
        // breaks.
        Base64.encodeToString(shaBytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    } catch (e: Exception){
        throw FacebookException(e)
    }
}

/**
 * A verifier is valid only if it has 43 to 128 characters, all from [-._~A-Za-z0-9]. Null or empty
 * returns false.
 */
fun String?.isValidCodeVerifier(): Boolean {

    if (this == null) return false

    val charactersMatcher = Pattern.compile("^[-._~A-Za-z0-9]+$").matcher(this)

    return (this.isNotEmpty() && this.isNotBlank()) &&
            this.length in (CHALLENGE_MIN_LENGTH..CHALLENGE_MAX_LENGTH) &&
            charactersMatcher.matches()
}

fun computeScrollOffset(state: RecyclerView.State, orientationHelper: OrientationHelper,
      startChild: View?, endChild: View?,
      layoutManager: RecyclerView.LayoutManager, smoothScrollbarEnabled: Boolean,
      isSGLayout: Boolean): Int {
    if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 ||
        startChild == null || endChild == null) {
        return 0
    }
    val minPosition = Math.min(RecyclerView.LayoutManager.getPosition(startChild), RecyclerView.LayoutManager.getPosition(endChild))
    val maxPosition = Math.max(RecyclerView.LayoutManager.getPosition(startChild), RecyclerView.LayoutManager.getPosition(endChild))
    val itemsBefore = if (isSGLayout) {
        // In this mode the offset counts the items after the last visible one. For example, 100
        // items with maxPosition 59 gives 100 - 59 - 1 = 40.
        Math.max(0, state.getItemCount() - maxPosition - 1)
    } else {
        Math.max(0, minPosition)
    }
    if (!smoothScrollbarEnabled) {
        return itemsBefore
    }

    val laidOutArea = Math.abs(orientationHelper.getDecoratedEnd(endChild) - orientationHelper.getDecoratedStart(startChild))
    val itemRange = Math.abs(RecyclerView.LayoutManager.getPosition(startChild) - RecyclerView.LayoutManager.getPosition(endChild)) + 1
    val avgSizePerRow = laidOutArea.toFloat() / itemRange

    // Example: laidOutArea 500 over itemRange 5 gives 100 per item. With itemsBefore 10 that is
    // 1000, plus the start after padding minus the start child's decorated start.
    return Math.round(itemsBefore * avgSizePerRow + (orientationHelper.getStartAfterPadding() - orientationHelper.getDecoratedStart(startChild)))
}

fun computeScrollRange(state: RecyclerView.State, orientationHelper: OrientationHelper, startChild: View?, endChild: View?, layoutManager: RecyclerView.LayoutManager, smoothScrollbarEnabled: Boolean): Int {
    if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 ||
        startChild == null || endChild == null) {
        return 0
    }
    if (!smoothScrollbarEnabled) {
        return state.getItemCount()
    }
    // smooth scrollbar enabled. try to estimate better.
    val laidOutArea = orientationHelper.getDecoratedEnd(endChild) - orientationHelper.getDecoratedStart(startChild)
    val laidOutRange = Math.abs(RecyclerView.LayoutManager.getPosition(startChild) - RecyclerView.LayoutManager.getPosition(endChild)) + 1
    // estimate a size for full list.
    return (laidOutArea.toFloat() / laidOutRange * state.getItemCount()).toInt()
}



fun computeScrollExtent(state: RecyclerView.State, orientationHelper: OrientationHelper, startChild: View?, endChild: View?, layoutManager: RecyclerView.LayoutManager, smoothScrollbarEnabled: Boolean): Int {
    if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null ||
        endChild == null) {
        return 0
    }
    if (!smoothScrollbarEnabled) {
        // Without smoothing the extent is the visible item count, both ends included.
        return Math.abs(RecyclerView.LayoutManager.getPosition(startChild) - RecyclerView.LayoutManager.getPosition(endChild)) + 1
    }
    val extend = orientationHelper.getDecoratedEnd(endChild) - orientationHelper.getDecoratedStart(startChild)
    return Math.min(orientationHelper.getTotalSpace(), extend)
}


@JvmField
var traceTagApp: Long = 0

@JvmField
var isTagEnabledMethod: Method? = null

/** Returns `true` if Trace is enabled.  */

fun isTraceEnabled(): Boolean {

    try {
        if (isTagEnabledMethod == null) {

            return Trace.isEnabled()
        }
    } catch (e: NoSuchMethodError) {
        // Fall back to reflection if Trace.isEnabled() is not present.
    } catch (e: NoClassDefFoundError) {
        // Fall back to reflection if the class cannot be loaded.
    }
    // Reflective path. The tag and method are looked up once and cached in traceTagApp and
    // isTagEnabledMethod, then reused by later calls.
    try {
        if (isTagEnabledMethod == null) {
            val traceClass = Trace::class.java
            traceTagApp = traceClass.getField("TRACE_TAG_APP").getLong(null)
            isTagEnabledMethod = traceClass.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
        }
        return (isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean)
    } catch (e: Exception) {
        // Rethrows the invoked method's own failure, unwrapped if it is a RuntimeException. Only
        // lookup failures are logged and give false.
        if (e is InvocationTargetException) {
            val cause = e.cause
            if (cause is RuntimeException) {
                throw cause
            }
            throw RuntimeException(cause)
        }
        Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
    }
    return false
}



fun getDrawable(context: Context, resourceId: Int): Drawable? {
    return ResourceManagerInternal.get().getDrawable(context, resourceId)
}

@Throws(IOException::class)
fun readDatabaseVersion(file: File): Int {
    val headerOffset = 60
    val byteBuffer = ByteBuffer.allocate(4)
    val fileChannel: FileChannel = FileInputStream(file).getChannel()
    return try {
        // Reads the 4-byte big-endian value stored at byte offset 60 of the database header.
        fileChannel.tryLock(
            headerOffset.toLong(),  /* size= */4,  /* shared= */true)
        fileChannel.position(headerOffset.toLong())
        if (fileChannel.read(byteBuffer) != 4) {
            throw IOException(
                "Bad database header, unable to read 4 bytes at offset $headerOffset",
            )
        }
        // Rewinds so getInt reads the 4 bytes just filled, in ByteBuffer's default big-endian
        // order.
        byteBuffer.rewind()
        byteBuffer.getInt()
    } finally {
        // Closing the channel also releases the shared lock taken above.
        fileChannel.close()
    }
}
