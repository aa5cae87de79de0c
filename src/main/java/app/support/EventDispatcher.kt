/*
 * EventDispatcher keeps a type code and an untyped data field; each constructor decides what data
 * holds, and each method casts data to what it expects, so a method works only on instances built
 * for it. Its roles include a composite over an array of SequentialLoaders, a byte reader over an
 * InputStream, a protobuf field writer over a CodedOutputStream, a map of app-event session
 * states, a SharedPreferences wrapper, and callbacks for menus, a toolbar, a ViewPager2 and a seek
 * bar that sets WhistleActivity's frequency. getInstance lazily builds one shared
 * preferences-backed instance, which applyProgress uses to save the frequency.
 */
package app.support

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.preference.PreferenceManager
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import me.tankery.lib.circularseekbar.CircularSeekBar
import androidx.datastore.preferences.protobuf.CodedOutputStream
import androidx.viewpager2.widget.ViewPager2

import androidx.core.view.accessibility.AccessibilityViewCommand
import billing.ProductEntry
import javax.inject.Provider
import kotlin.jvm.internal.Intrinsics
import headers.EndOfStreamException
import headers.HeaderReader
import holder.DataHolder
import com.facebook.internal.AttributionIdentifiers
import loaders.ByteConverter
import app.media.ModelLoader
import app.media.ModelLoaderFactory
import loaders.FetcherFactory
import app.media.MultiModelLoaderFactory
import loaders.ResourceUriLoader
import loaders.UriStreamLoader
import loading.SequentialLoader
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.SubMenuBuilder
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import androidx.emoji2.viewsintegration.EmojiTextViewHelper

import com.facebook.appevents.PersistedEvents
import com.facebook.appevents.SessionEventsState
import com.facebook.appevents.AppEventsLoggerImpl
import com.facebook.FacebookSdk
import com.galrifen.dogbreed.WhistleActivity
import com.google.android.gms.internal.play_billing.zzu

import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.LinkedList

import kotlin.math.min

open class EventDispatcher : CircularSeekBar.OnCircularSeekBarChangeListener, MenuPresenter.Callback, MenuBuilder.Callback, AccessibilityNodeProviderCompat, ByteConverter, ModelLoaderFactory, FetcherFactory, HeaderReader, Provider<Any?>, AccessibilityViewCommand, SequentialLoader {

    /**
     * Set by every constructor. Within this class only createModelLoader reads it, and only the
     * value 22 selects a different branch there.
     */
    var type: Int = 0
    /**
     * Holds the object that every method casts to its own expected type. Which type it holds
     * depends on the constructor used.
     */
    var data: Any? = null

    constructor() {
        // Leaves data null, so any method that casts data without a null check will fail on this
        // instance.
        this.type = 17
    }

    constructor(holder: DataHolder) {
        this.type = 5
        this.data = holder
    }

    constructor(data: Any?, kind: Int) {
        this.type = kind
        this.data = data
    }

    /**
     * A null output throws before data is set. After this, output.wrapper points back to this
     * instance, and writeGroup hands output.wrapper to the schema, so nested fields are written
     * through this same instance.
     */
    constructor(output: CodedOutputStream?) {
        this.type = 9
        if (output == null) {
            throw NullPointerException("output")
        }
        this.data = output
        // output and this now reference each other through output.wrapper.
        output.wrapper = this
    }

    constructor(view: TextView?) {
        this.type = 11
        if (view != null) {
            this.data = EmojiTextViewHelper(view)
            return
        }
        throw NullPointerException("textView cannot be null")
    }

    /**
     * Kind 25 gets an empty HashMap, which the session methods (getAccessSession,
     * getOrCreateSession, flushEvents, getTotalEventCount, getKeys) require. Every other kind gets
     * an AccessibilityNodeProviderApi19 wrapping this.
     */
    constructor(kind: Int) {
        this.type = kind
        if (kind != 25) {
            this.data = AccessibilityNodeProviderCompat.AccessibilityNodeProviderApi19(this)
        } else {
            this.data = HashMap<Any?, Any?>()
        }
    }

    /**
     * Delegates to the (data, kind) constructor with 28, then sets type to 28 again.
     */
    constructor(drmSource: com.google.android.exoplayer2.drm.DrmEventSource) : this(drmSource, 28) {
        this.type = 28
    }

    /**
     * Forwards the same offset to every loader in the array.
     */
    final override fun setTimeOffset(offset: Long) {
        for (loader in (this.data as Array<SequentialLoader>)) {
            loader.setTimeOffset(offset)
        }
    }

    /**
     * A loader that returns Long.MIN_VALUE has no offset and is skipped. Example: offsets [500,
     * MIN_VALUE, 200] give 200. An empty array, or one where every loader returns MIN_VALUE, gives
     * MIN_VALUE.
     */
    final override fun getMinOffset(): Long {
        var minOffset = Long.MAX_VALUE
        for (loader in (this.data as Array<SequentialLoader>)) {
            val offset = loader.getMinOffset()
            if (offset != Long.MIN_VALUE) {
                minOffset = min(minOffset, offset)
            }
        }
        return if (minOffset == Long.MAX_VALUE) Long.MIN_VALUE else minOffset
    }

    final override fun wrapBuffer(bytes: ByteArray): Any? = ByteBuffer.wrap(bytes)
    final override fun getTargetType(): Class<*> = ByteBuffer::class.java
    /**
     * data must be a ContentResolver.
     */
    final override fun createDataFetcher(uri: Uri): com.bumptech.glide.load.data.DataFetcher? =
        com.bumptech.glide.load.data.LocalUriFetcher(this.data as ContentResolver, uri, 0)
    override fun createAccessibilityNodeInfo(virtualViewId: Int): AccessibilityNodeInfoCompat? = null
    override fun findFocus(focus: Int): AccessibilityNodeInfoCompat? = null

    /**
     * Locks on this, like the other map methods. An unknown pair returns null and nothing is
     * created.
     */
    fun getAccessSession(accessTokenAppIdPair: com.facebook.appevents.AccessTokenAppIdPair): SessionEventsState? {
        synchronized(this) {
            val map = this.data as HashMap<*, *>
            val payload = map[accessTokenAppIdPair] as SessionEventsState?
            return payload
        }
    }

    /**
     * When data is null, the default is returned without any lookup.
     */
    fun getBooleanPref(key: String, defaultValue: Boolean): Boolean {
        val sharedPreferences = this.data as SharedPreferences?
        return if (sharedPreferences != null) sharedPreferences.getBoolean(key, defaultValue) else defaultValue
    }

    /**
     * Adds up the accumulated event counts of every session state, holding this lock and then each
     * state's own lock.
     */
    fun getTotalEventCount(): Int {
        var total = 0
        // Payloads in a crash state are skipped. If reading a payload's size throws, the error
        // goes to CrashShieldHandler and that payload adds nothing.
        synchronized(this) {
            for (state in (this.data as HashMap<*, *>).values) {
                val payload = state as SessionEventsState
                synchronized(payload) {
                    if (!(CrashShieldHandler.isObjectCrashing(payload))) {
                        try {
                            total += payload.accumulatedEvents.size
                        } catch (ex: Throwable) {
                            CrashShieldHandler.handleThrowable(payload, ex)
                        }
                    }
                }
            }
        }
        return total
    }

    fun getIntPref(key: String, defaultValue: Int): Int {
        val sharedPreferences: SharedPreferences? = this.data as SharedPreferences?
        return sharedPreferences?.getInt(key, defaultValue) ?: defaultValue
    }

    /**
     * A missing state is created only when attribution identifiers are available; otherwise the
     * method returns null and stores nothing. flushEvents calls this while already holding this
     * lock, which works because JVM monitors are reentrant.
     */
    @Synchronized
    fun getOrCreateSession(accessTokenAppIdPair: com.facebook.appevents.AccessTokenAppIdPair?): SessionEventsState? {
        val map = this.data as HashMap<Any?, Any?>
        var payload = map[accessTokenAppIdPair] as SessionEventsState?
        if (payload == null) {
            val context = FacebookSdk.getApplicationContext()
            val identifiers = AttributionIdentifiers.getAttributionIdentifiers(context)
            if (identifiers != null) {
                val deviceId = AppEventsLoggerImpl.getAnonymousAppDeviceGUID(context)
                payload = SessionEventsState(identifiers, deviceId)
            }
        }
        // An existing state is put back under the same key, which leaves the map unchanged; a new
        // state is added.
        if (payload == null) return null
        (this.data as HashMap<Any?, Any?>)[accessTokenAppIdPair] = payload
        return payload
    }

    /**
     * If events is marked as crashing, or reading its entries throws, the flush adds nothing.
     * Otherwise each pair's events are appended in list order to that pair's session state. Pairs
     * whose state cannot be created are skipped.
     */
    fun flushEvents(events: PersistedEvents?) {
        synchronized(this) {
            val crashing = CrashShieldHandler.isObjectCrashing(events)
            var entrySet: Set<Map.Entry<*, *>>? = null
            if (!crashing) {
                try {
                    entrySet = events!!.events.entries
                } catch (ex: Throwable) {
                    CrashShieldHandler.handleThrowable(events, ex)
                }
            }
            for (entry in entrySet.orEmpty()) {
                val session = getOrCreateSession(entry.key as com.facebook.appevents.AccessTokenAppIdPair?)
                if (session != null) {
                    for (event in entry.value as List<*>) {
                        session.addEvent(event as com.facebook.appevents.AppEvent?)
                    }
                }
            }
        }
    }

    @Synchronized
    fun getKeys(): Set<*> {
        // Returns the HashMap's live key view, so later changes to the map show through it; the
        // lock covers only this call.
        return (this.data as HashMap<*, *>).keys
    }

    /**
     * A null or empty list throws. Products of type play_pass_subs are ignored in the type check.
     * Example: ["subs", "play_pass_subs"] passes, but ["subs", "inapp"] throws. On success, data
     * is replaced by the result of zzu.zzj.
     */
    fun setProductList(list: LinkedList<ProductEntry>?) {
        if (list == null || list.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }

        val productTypes = HashSet<Any?>()
        for (product in list) {
            if ("play_pass_subs" != product.productType) {
                productTypes.add(product.productType)
            }
        }

        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }

        this.data = zzu.zzj(list)
    }

    /**
     * Each pass finds the earliest timestamp and advances every loader that sits at that minimum
     * or at or before position. Passes repeat while any loader reports progress. Example: loaders
     * at 100 and 300 with position 150; the first pass advances only the loader at 100, since 300
     * is neither the minimum nor at or before 150. Returns true if any pass made progress, and
     * returns at once when no loader has a timestamp.
     */
    final override fun advanceTo(position: Long): Boolean {
        var advanced = false
        var progressed: Boolean
        do {
            val minTimestamp = getMinTimestamp()
            if (minTimestamp == Long.MIN_VALUE) {
                return advanced
            }
            progressed = false
            for (loader in (this.data as Array<SequentialLoader>)) {
                val timestamp = loader.getMinTimestamp()
                if (timestamp == minTimestamp || (timestamp != Long.MIN_VALUE && timestamp <= position)) {
                    progressed = progressed or loader.advanceTo(position)
                }
            }
            advanced = advanced or progressed
        } while (progressed)
        return advanced
    }

    final override fun isAnyReady(): Boolean {
        for (loader in (this.data as Array<SequentialLoader>)) {
            if (loader.isAnyReady()) {
                return true
            }
        }
        return false
    }

    /**
     * Same scheme as getMinOffset: MIN_VALUE entries are skipped, and MIN_VALUE is returned when
     * no loader has a timestamp.
     */
    final override fun getMinTimestamp(): Long {
        var minTimestamp = Long.MAX_VALUE
        for (loader in (this.data as Array<SequentialLoader>)) {
            val timestamp = loader.getMinTimestamp()
            if (timestamp != Long.MIN_VALUE) {
                minTimestamp = min(minTimestamp, timestamp)
            }
        }
        return if (minTimestamp == Long.MAX_VALUE) Long.MIN_VALUE else minTimestamp
    }

    @Throws(IOException::class)
    final override fun readUInt16(): Int {
        // Big-endian: the left read runs first and becomes the high byte. Example: bytes 0x01 then
        // 0x02 give 258. End of stream on either read throws EndOfStreamException.
        return (readUInt8().toInt() shl 8) or readUInt8().toInt()
    }

    /**
     * progress is a percentage of 25000 Hz, so 40 gives 10000. Results at or below 1 become 1; for
     * example, progress 0.002 gives 0.5, which becomes 1. Results at or above the activity's
     * maxFrequency become 25000.
     */
    fun applyProgress(progress: Float) {
        val frequencyValue = 25000.0f * progress / 100.0f
        AppLog.debug("frequency", "progress:$progress")
        if (frequencyValue <= 1.0f) {
            (this.data as WhistleActivity).frequency = 1
        } else {
            val current = this.data as WhistleActivity
            if (frequencyValue >= current.maxFrequency) {
                current.frequency = 25000
            } else {
                current.frequency = frequencyValue.toInt()
            }
        }
        AppLog.debug("Frequency", "" + (this.data as WhistleActivity).frequency)
        (this.data as WhistleActivity).frequencyText!!.text =
            "${(this.data as WhistleActivity).frequency}Hz"
        val activity = this.data as WhistleActivity
        // While a tone is playing in mode 2, the tone is stopped and started again after the
        // frequency changes.
        if (activity.isPlaying && activity.mode == 2) {
            activity.stopTone()
            (this.data as WhistleActivity).startTone()
        }
        AppHelper.logEvent("Frequency_Adjust")
        // Saved through the shared singleton under PREF_KEY_FREQUENCY. Note that putIntPref takes
        // the value first and the key second.
        getInstance()!!.putIntPref((this.data as WhistleActivity).frequency, "PREF_KEY_FREQUENCY")
    }

    override fun onProgressChanged(seekBar: CircularSeekBar?, progress: Float, fromUser: Boolean) = applyProgress(progress)
    override fun onStartTrackingTouch(seekBar: CircularSeekBar?) {}
    override fun onStopTrackingTouch(seekBar: CircularSeekBar?) {}

    /**
     * data must be a Provider whose get returns a Context. A null package name throws
     * NullPointerException.
     */
    final override fun get(): Any? {
        val packageName = ((this.data as Provider<*>).get() as Context).packageName
        return packageName ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    override fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /**
     * Type 22 expects Resources in data and builds a Uri to ParcelFileDescriptor loader from the
     * registry. Every other type passes this, which implements FetcherFactory, to a
     * UriStreamLoader.
     */
    final override fun createModelLoader(registry: MultiModelLoaderFactory): ModelLoader {
        return when (this.type) {
            22 -> ResourceUriLoader(
                this.data as Resources,
                registry!!.build(Uri::class.java, ParcelFileDescriptor::class.java)
            )

            else -> UriStreamLoader(this)
        }
    }

    /**
     * Does nothing when data is null. apply commits the write in the background rather than
     * blocking.
     */
    fun putBooleanPref(key: String, value: Boolean) {
        val sharedPreferences = this.data as SharedPreferences?
        if (sharedPreferences == null) return
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun putIntPref(value: Int, key: String) {
        val sharedPreferences = this.data as SharedPreferences?
        if (sharedPreferences == null) return
        sharedPreferences.edit().putInt(key, value).apply()
    }

    /**
     * A negative count returns 0. When InputStream.skip makes no progress, a single read tells end
     * of stream (stop) from a stalled skip (that byte counts as skipped). Returns the number
     * actually skipped; for example, count 10 with 4 bytes left returns 4.
     */
    @Throws(IOException::class)
    final override fun skip(count: Long): Long {
        if (count < 0) return 0
        var remaining = count
        while (remaining > 0) {
            var skipped = (data as InputStream).skip(remaining)
            if (skipped <= 0) {
                if ((data as InputStream).read() == -1) break
                skipped = 1L
            }
            remaining -= skipped
        }
        return count - remaining
    }

    @Throws(IOException::class)
    fun readFully(length: Int, buffer: ByteArray): Int {
        var total = 0
        var read = 0
        while (total < length) {
            read = (data as InputStream).read(buffer, total, length - total)
            if (read == -1) break
            total += read
        }
        if (total == 0 && read == -1) {
            throw EndOfStreamException()
        }
        return total
    }

    @Throws(IOException::class)
    final override fun readUInt8(): Short {
        val read: Int = (data as InputStream).read()
        if (read == -1) {
            throw EndOfStreamException()
        }
        return read.toShort()
    }

    @Throws(IOException::class)
    fun writeBool(fieldNumber: Int, value: Boolean) {
        val output = this.data as CodedOutputStream?
        output!!.writeBool(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeBytes(fieldNumber: Int, bytes: androidx.datastore.preferences.protobuf.ByteString) {
        val output = this.data as CodedOutputStream?
        output!!.writeBytes(fieldNumber, bytes)
    }

    @Throws(IOException::class)
    fun writeDouble(fieldNumber: Int, value: Double) {
        // The double's raw IEEE 754 bits are written as a fixed 64-bit field.
        val output = this.data as CodedOutputStream?
        output!!.writeFixed64(fieldNumber, java.lang.Double.doubleToRawLongBits(value))
    }

    @Throws(IOException::class)
    fun writeInt32(fieldNumber: Int, value: Int) {
        val output = this.data as CodedOutputStream?
        output!!.writeInt32(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeUInt32(fieldNumber: Int, value: Int) {
        val output = this.data as CodedOutputStream?
        output!!.writeUInt32(fieldNumber, value)
    }

    /**
     * The value's bits are written as a 64-bit varint.
     */
    @Throws(IOException::class)
    fun writeInt64(fieldNumber: Int, value: Long) {
        val output = this.data as CodedOutputStream?
        output!!.writeUInt64(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeFloat(value: Float, fieldNumber: Int) {
        // The float's raw IEEE 754 bits are written as a fixed 32-bit field.
        val output = this.data as CodedOutputStream?
        output!!.writeFixed32(fieldNumber, java.lang.Float.floatToRawIntBits(value))
    }

    @Throws(IOException::class)
    fun writeGroup(fieldNumber: Int, schema: androidx.datastore.preferences.protobuf.Schema, value: Any?) {
        val output = this.data as CodedOutputStream
        val message = value as androidx.datastore.preferences.protobuf.AbstractMessageLite
        output.writeTag(fieldNumber, 3)
        schema.writeTo(message, output.wrapper)
        output.writeTag(fieldNumber, 4)
    }

    @Throws(IOException::class)
    fun writeInt32Field(fieldNumber: Int, value: Int) {
        val output = this.data as CodedOutputStream?
        output!!.writeInt32(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeFixed64(fieldNumber: Int, value: Long) {
        val output = this.data as CodedOutputStream?
        output!!.writeFixed64(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeMessageField(fieldNumber: Int, schema: androidx.datastore.preferences.protobuf.Schema, message: Any?) {
        val output = this.data as CodedOutputStream?
        output!!.writeMessage(fieldNumber, message as androidx.datastore.preferences.protobuf.AbstractMessageLite, schema)
    }

    @Throws(IOException::class)
    fun writeFixed32(fieldNumber: Int, value: Int) {
        val output = this.data as CodedOutputStream?
        output!!.writeFixed32(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeUInt64(fieldNumber: Int, value: Long) {
        val output = this.data as CodedOutputStream?
        output!!.writeUInt64(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeSInt32(fieldNumber: Int, value: Int) {
        // Zigzag encoding maps small magnitudes to small varints. For -1, shr 31 gives all ones
        // and shl 1 gives -2; their xor is 1. For 1 the result is 0 xor 2 = 2, and for -2 it is 3.
        val output = this.data as CodedOutputStream?
        output!!.writeUInt32(fieldNumber, (value shr 31) xor (value shl 1))
    }

    @Throws(IOException::class)
    fun writeSInt64(fieldNumber: Int, value: Long) {
        // The same zigzag mapping on 64 bits, using shr 63.
        val output = this.data as CodedOutputStream?
        output!!.writeUInt64(fieldNumber, (value shr 63) xor (value shl 1))
    }

    @Throws(IOException::class)
    fun writeRawInt32(fieldNumber: Int, value: Int) {
        val output = this.data as CodedOutputStream?
        output!!.writeUInt32(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeRawInt64(fieldNumber: Int, value: Long) {
        val output = this.data as CodedOutputStream?
        output!!.writeUInt64(fieldNumber, value)
    }

    final override fun onOpenSubMenu(menu: MenuBuilder?): Boolean {
        val presenter = this.data as androidx.appcompat.widget.ActionMenuPresenter
        // The presenter's own menu is not handled here. A submenu's item id is stored as the open
        // submenu id before the callback runs, and the result is false if no callback is set.
        if (menu === presenter.menu) {
            return false
        }
        presenter.openSubMenuId = (menu as SubMenuBuilder).menuItem.id
        val callback = presenter.callback
        return callback?.onOpenSubMenu(menu) ?: false
    }

    /**
     * Closing a submenu first closes its root menu, then the presenter's callback is notified, if
     * one is set.
     */
    final override fun onCloseMenu(menu: MenuBuilder?, closeAll: Boolean) {
        if (menu is SubMenuBuilder) menu.getRootMenu().close(false)
        val callback = (this.data as androidx.appcompat.widget.ActionMenuPresenter).callback
        callback?.onCloseMenu(menu, closeAll)
    }

    final override fun onMenuItemSelected(menu: MenuBuilder?, menuItem: MenuItem?): Boolean {
        this.data as Toolbar
        return false
    }

    final override fun onMenuModeChange(menu: MenuBuilder?) {
        val presenter = (this.data as Toolbar).menuView.presenter
        if (presenter == null || !presenter.isOverflowMenuShowing()) {
            val iterator = (this.data as Toolbar).menuHostHelper.menuProviders.iterator()
            if (iterator.hasNext()) {
                Intrinsics.checkNotNull(iterator.next())
                throw NullPointerException()
            }
        }
        this.data as Toolbar
    }

    final override fun perform(nextView: View?, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val viewPager2 = nextView as ViewPager2
        val controller = this.data as ViewPager2.PageAwareAccessibilityProvider
        // The next index comes from the ViewPager2 passed as nextView, while the move is made on
        // the controller's pager.
        val nextItem = viewPager2.currentItem + 1
        val pager = controller.viewPager
        // Moves to the next page only when user input is enabled. The click counts as handled either way.
        if (pager.userInputEnabled) {
            pager.setCurrentItemInternal(nextItem)
        }
        return true
    }

    companion object {
        @JvmField
        @Volatile
        var instance: EventDispatcher? = null

        @JvmStatic
        fun getInstance(): EventDispatcher {
            val context: Context? = BillingApplication.appContext
            if (instance == null) {
                synchronized(EventDispatcher::class.java) {
                    if (instance == null) {
                        instance = EventDispatcher(PreferenceManager.getDefaultSharedPreferences(context), 0)
                    }
                }
            }
            return instance!!
        }
    }
}
