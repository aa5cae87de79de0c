/*
 * Turns chat requests into EventBus events, checks them against a per-day quota kept in
 * SharedPreferences, passes allowed ones to native chat functions and publishes parsed replies as
 * new events. post(message) and askQuestions post an ApiResponse of type 1; onEvent takes it on a
 * background thread, asks isAllowed and calls chatAsync with request id 0 or chat3Async with id 2.
 * onResponse uses the same ids to choose the reply format, then increases the count. initialize
 * must run before posted events reach onEvent, and release stops delivery; callCount and lastDate
 * are shared by isAllowed and increaseCallCount.
 */
package com.hn.commons

import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.internal.Util
import okhttp3.internal.connection.RealCall
import okhttp3.internal.platform.Platform

import android.content.SharedPreferences
import android.util.Base64

import app.support.AppHelper
import app.support.EventDispatcher

import app.support.AppLog

import java.io.IOException
import java.nio.charset.Charset
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedList
import java.util.concurrent.TimeUnit

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * One shared object is reached through the companion's instance; the client held here is used only
 * by postInternal.
 */
class BNBackgroundMessenger {
    var client: OkHttpClient

    /**
     * Read and connect timeouts both take the same Util.checkDuration(unit) result; the native
     * library is loaded here and again in the companion init, and System.loadLibrary ignores
     * repeated calls with the same name.
     */
    init {
        val builder = OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        builder.readTimeout = Util.checkDuration(unit)
        builder.connectTimeout = Util.checkDuration(unit)
        client = OkHttpClient(builder)
        System.loadLibrary("chat-sdk")
    }

    /**
     * Until this runs, ApiResponse events posted on the default bus have no subscriber here, so no
     * native call or limit reply happens.
     */
    fun initialize() {
        EventBus.getDefault().register(this)
    }

    fun release() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * These are implemented in the loaded native library; chatAsync and chat3Async stay private
     * and are only reached through the quota check in onEvent.
     */
    external fun config(key: String, value: String)
    external fun getVersionInfoAsync(requestId: Int)
    private external fun chatAsync(message: String?, requestId: Int)
    private external fun chat3Async(message: String?, requestId: Int)
    external fun decryptResult(userData: String): String

    /**
     * Type 1 is the only type onEvent acts on, so this is the entry point that goes through
     * isAllowed to the native chat call.
     */
    fun post(message: String) {
        EventBus.getDefault().post(ApiResponse(1, message))
    }

    /**
     * Builds a fixed multi-turn request: a user turn holding message as inline JPEG data plus a
     * question, a model turn, a second user turn and a system instruction. message is placed
     * as-is, so it must already be the encoded image data; type is not read.
     */
    fun post(type: ChatType, message: String) {
        val messages = JSONArray()
        val userMessage1 = JSONObject()
        try {
            userMessage1.put("role", "user")
            val parts = JSONArray()
            val inlineData = JSONObject().put("inlineData", JSONObject()
                .put("mimeType", "image/jpeg").put("data", message))
            parts.put(inlineData).put(JSONObject().put("text", "what does this image tell?? and how to fix it?"))
            userMessage1.put("parts", parts)
        } catch (e: JSONException) {
            // Every put is wrapped so a JSONException surfaces as an unchecked RuntimeException
            // instead of a partly built body.
            throw RuntimeException(e)
        }
        messages.put(userMessage1)
        val assistantMessage = JSONObject()
        try {
            assistantMessage.put("role", "model")
            val assistantParts = JSONArray()
            assistantParts.put(JSONObject().put("text", "This is a bike"))
            assistantMessage.put("parts", assistantParts)
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        messages.put(assistantMessage)

        val userMessage2 = JSONObject()
        try {
            userMessage2.put("role", "user")
            val parts = JSONArray()
            parts.put(JSONObject().put("text", "how to fix it?"))
            userMessage2.put("parts", parts)
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        messages.put(userMessage2)

        val result = JSONObject()
        try {
            result.put("contents", messages)
            val systemInstructionMessage = JSONObject()
            try {
                systemInstructionMessage.put("role", "system") // System role
                val systemParts = JSONArray()
                systemParts.put(JSONObject().put("text", "You are Lucy and tell your name when you answer the questions."))
                systemInstructionMessage.put("parts", systemParts)
            } catch (e: JSONException) {
                throw RuntimeException(e)
            }
            result.put("systemInstruction", systemInstructionMessage)
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        EventBus.getDefault().post(ApiResponse(result.toString()))
    }

    /**
     * Key and IV are the UTF-8 bytes of the given strings, so AES needs a key of 16, 24 or 32
     * bytes and CBC needs a 16-byte IV; any other length makes init throw and the method returns
     * null. Base64.DEFAULT output breaks lines every 76 characters and ends with a newline.
     */
    fun encrypt(plaintext: String, key: String, iv: String): String? {
        try {
            val keyBytes = key.toByteArray(charset(CHARSET))
            val ivBytes = iv.toByteArray(charset(CHARSET))
            val keySpec = SecretKeySpec(keyBytes, "AES")
            val ivSpec = IvParameterSpec(ivBytes)
            val cipher = Cipher.getInstance(ALGORITHM)
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
            val encrypted = Base64.encodeToString(cipher.doFinal(plaintext.toByteArray(charset(CHARSET))), Base64.DEFAULT)
            decryptResult(encrypted)
            return encrypted
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Unlike post(message), this skips the type-1 path, so the text is posted as is and type is
     * not read.
     */
    fun postE(type: ChatType, message: String) {
        EventBus.getDefault().post(ApiResponse(message))
    }



    /**
     * Sends json as a synchronous POST and returns choices[0].message.content. If the reply is not
     * JSON or lacks errorcode or choices, the raw body is returned; if reading the body fails, the
     * empty string is returned.
     */
    private fun postInternal(json: String): String? {
        var result: String? = ""
        var url = "https://messenger.example/debug/chat2"

        // Resolve the charset of the request body from the media type
        var mediaType: MediaType? = JSON
        var charset: Charset = Charsets.UTF_8
        // A media type without a charset gets "; charset=utf-8" appended; JSON already names
        // utf-8, so charset is taken from it. A null media type leaves UTF-8 and sends the body
        // without a content type.
        if (mediaType != null) {
            val contentCharset: Charset? = mediaType.charset(null)
            if (contentCharset == null) {
                val withCharset = "$mediaType; charset=utf-8"
                mediaType = try {
                    MediaType.get(withCharset)
                } catch (e: IllegalArgumentException) {
                    null
                }
            } else {
                charset = contentCharset
            }
        }
        val requestBody = json.toByteArray(charset)
        val length = requestBody.size

        // Validate offset and byte count of the body content
        val size = requestBody.size.toLong()
        val offset = 0L
        val byteCount = length.toLong()
        // With offset 0 and byteCount equal to size, for example 120 and 120, every test is false,
        // so the body always covers the whole array.
        if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException()
        }
        val body = RequestBody(length, 0, mediaType, requestBody)

        val requestBuilder = Request.Builder()
        if (url.startsWith("ws:", ignoreCase = true)) {
            url = "http:" + url.substring(3)
        } else if (url.startsWith("wss:", ignoreCase = true)) {
            url = "https:" + url.substring(4)
        }
        val urlBuilder = HttpUrl.Builder()
        urlBuilder.parse(null, url)
        requestBuilder.url = urlBuilder.build()
        requestBuilder.method("POST", body)
        val request: Request = requestBuilder.build()

        // Execute the call synchronously on the client's dispatcher
        val client = this.client
        // A RealCall runs only once; compareAndSet flips executed so a second execution throws
        // instead of sending twice.
        val call = RealCall(client, request, false)
        if (!call.executed.compareAndSet(false, true)) {
            throw IllegalStateException("Already Executed")
        }
        call.timeout.enter()
        call.callStackTrace = Platform.platform.getStackTraceForCloseable()
        call.eventListener.callStart(call)
        // The call is added to runningSyncCalls before the interceptor chain runs and
        // finished(call) is called on both the failure and success paths, so the dispatcher's
        // bookkeeping is released either way.
        val response: Response = try {
            val dispatcher = client.dispatcher
            synchronized(dispatcher) {
                dispatcher.runningSyncCalls.add(call)
            }
            call.getResponseWithInterceptorChain()
        } catch (e: Throwable) {
            call.client.dispatcher.finished(call)
            throw e
        }
        client.dispatcher.finished(call)

        try {
            result = response.body.string()
            var jObject: JSONObject? = null
            try {
                jObject = JSONObject(result)
                AppLog.debug("TEST " + jObject.getInt("errorcode") + " " + result)
                val choices = jObject.getJSONArray("choices")
                val choicesObject = choices.getJSONObject(0)
                val messageObject = choicesObject.getJSONObject("message")
                return messageObject.getString("content")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * Runs off the posting thread; types other than 1, including the type-2 limit reply this
     * method posts, are ignored, so that reply cannot trigger another round.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(response: ApiResponse) {
        if (response.type == 1) {
            if (isAllowed()) {
                val type = response.chatType
                val body: String? = response.body
                if (type == ChatType.CHAT) {
                    // The request id chosen here tells onResponse which JSON layout to parse: 0
                    // for choices, 2 for candidates.
                    chatAsync(body, 0)
                } else if (type == ChatType.CHAT3) {
                    chat3Async(body, 2)
                }
            } else {
                try {
                    // A refused request gets a JSON body with errorcode 10005 posted as type 2
                    // instead of a chat call.
                    val limitReply = JSONObject()
                    limitReply.put("errorcode", ERROR_LIFECYCLE_LIMIT)
                    EventBus.getDefault().post(ApiResponse(2, limitReply.toString()))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * For id 0 the text is choices[0].message.content, for id 2
     * candidates[0].content.parts[0].text. A missing key stops parsing with a logged
     * JSONException, posts nothing and leaves the count unchanged; other ids are ignored.
     */
    fun onResponse(requestId: Int, response: String?, type: Int) {
        if (requestId == 0) {
            var jObject: JSONObject? = null
            try {
                AppLog.debug("CHAT $response")
                jObject = JSONObject(response)
                val errorCode = jObject.getInt("errorcode")
                val choices = jObject.getJSONArray("choices")
                val choicesObject = choices.getJSONObject(0)
                val messageObject = choicesObject.getJSONObject("message")
                val responseText = messageObject.getString("content")
                // The quota grows only after a reply parsed fully, so failed replies do not use up
                // a day's allowance.
                this.increaseCallCount()
                EventBus.getDefault().post(ApiResponse(responseText, errorCode))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else if (requestId == 2) {
            var jObject: JSONObject? = null
            try {
                AppLog.debug("CHAT $response")
                jObject = JSONObject(response)
                val errorCode = jObject.getInt("errorcode")
                val candidates = jObject.getJSONArray("candidates")
                val candidate = candidates.getJSONObject(0)
                val content = candidate.getJSONObject("content")
                val parts = content.getJSONArray("parts")
                val part = parts.getJSONObject(0)
                val responseText = part.getString("text")
                this.increaseCallCount()
                EventBus.getDefault().post(ApiResponse(responseText, errorCode))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * In-memory copies of the stored count and last post time; a null lastDate makes isAllowed
     * reload both from preferences.
     */
    private var callCount: Int = 0
    private var lastDate: Date? = null

    /**
     * Stores the new count at once so it survives a restart; isAllowed reads it back under the
     * same key.
     */
    fun increaseCallCount() {
        callCount++
        val eventDispatcher = EventDispatcher.getInstance()
        eventDispatcher.putIntPref(callCount, "PREF_POST_COUNT_TODAY")
    }

    val maxCallsPerDay: Int
        get() {
            val eventDispatcher = EventDispatcher.getInstance()
            // Falls back to MAX_CALLS_PER_DAY, 3, when setMaxCallsPerDay has never stored a value.
            val maxCount = eventDispatcher.getIntPref("PREF_MAX_CALLS_PER_DAY", MAX_CALLS_PER_DAY)
            return maxCount
        }

    fun setMaxCallsPerDay(maxCount: Int) {
        val eventDispatcher = EventDispatcher.getInstance()
        eventDispatcher.putIntPref(maxCount, "PREF_MAX_CALLS_PER_DAY")
    }

    /**
     * Premium users skip the count. Otherwise the stored state is loaded once, reset when the day
     * of the year changes, saved back, and the current count is compared with the maximum.
     */
    fun isAllowed(): Boolean {
        if (AppHelper.isPremium()) {
            return true
        }
        val calendar = Calendar.getInstance()
        val currentDate = calendar.time
        // If the stored time is missing or fails to parse, lastDate stays null and the else branch
        // below starts a fresh count from the current time.
        if (lastDate == null) {
            val eventDispatcher = EventDispatcher.getInstance()
            val preferences = eventDispatcher.data as SharedPreferences?
            val lastTimeString =
                preferences?.getString("PREF_LAST_POST_DATE", null)
            if (lastTimeString != null) {
                // This pattern must match the one used when saving at the end of this method, or
                // the stored time will not parse.
                val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                try {
                    lastDate = sdf.parse(lastTimeString)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            else {
                lastDate = null
            }
            callCount = EventDispatcher.getInstance().getIntPref("PREF_POST_COUNT_TODAY", 0)
        }

        // Example: last post on day 45, today is day 46, so callCount goes from 3 to 0 and
        // lastDate becomes now; on day 45 the count is kept.
        if (lastDate != null) { // Get day of the year for the last post date

            calendar.time = lastDate
            val lastDay = calendar.get(Calendar.DAY_OF_YEAR)

            // Get day of the year for the current date
            calendar.time = currentDate
            val currentDay = calendar.get(Calendar.DAY_OF_YEAR)

            // If the last post was not today, reset count to zero
            if (lastDay != currentDay) {
                callCount = 0
                lastDate = currentDate
            }
        }
        else {
            callCount = 0
            lastDate = currentDate
        }

        // lastDate is written back on every check, even when unchanged, with the same pattern used
        // when loading.
        val eventDispatcher = EventDispatcher.getInstance()
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val lastTimeString = simpleDateFormat.format(lastDate)
        val preferences = eventDispatcher.data as SharedPreferences?
        if (preferences != null) {
            preferences.edit().putString("PREF_LAST_POST_DATE", lastTimeString).apply()
        }

        EventDispatcher.getInstance().putIntPref(callCount, "PREF_POST_COUNT_TODAY")
        // Check and return if the count is less than the allowed maximum
        return (callCount < maxCallsPerDay)
    }

    companion object {
        const val ERROR_CONFIG_INVALID = 10001
        const val ERROR_RESULT_INVALID = 10002
        const val ERROR_API_VERSION_UNSUPPORTED = 10003
        const val ERROR_API_NEW_VERSION_AVAILABLE = 10004
        const val ERROR_LIFECYCLE_LIMIT: Int = 10005
        const val ERROR_DUPLICATE: Int = 10006
        /**
         * Loads the native library as soon as the companion is first used, before any instance
         * exists.
         */
        init {
            System.loadLibrary("chat-sdk")
        }

        private const val CHARSET = "UTF-8"
        private const val ALGORITHM = "AES/CBC/PKCS5Padding"

        /**
         * Created on first read of instance and reused by every later read, including
         * askQuestions.
         */
        private var sBackgroundMessenger: BNBackgroundMessenger? = null

        @JvmStatic
        val instance: BNBackgroundMessenger?
            get() {
                if (sBackgroundMessenger == null) {
                    sBackgroundMessenger = BNBackgroundMessenger()
                }
                return sBackgroundMessenger
            }

        @JvmField
        val JSON: MediaType? = try {
            MediaType.get("application/json; charset=utf-8")
        } catch (e: IllegalArgumentException) {
            null
        }

        // Maximum posts allowed per day
        private const val MAX_CALLS_PER_DAY = 3
    }


    /**
     * Wraps one message as a one-item history for askQuestions.
     */
    fun askQuestion(message: ApiResponse) {
        val queries = LinkedList<ApiResponse>()
        queries.add(message)
        askQuestions(queries)
    }

    /**
     * Type 1 entries become user turns and every other type an assistant turn. JSONArray.toString
     * is at least "[]", so the emptiness check always passes, and the result goes through the
     * shared instance's post, the type-1 path.
     */
    fun askQuestions(messages: LinkedList<ApiResponse>) {
        val messageArray = JSONArray()

        for (message in messages) {
            val jMessage = JSONObject()
            try {
                val type = message.type
                val content = message.body
                if (type == 1) {
                    jMessage.put("role", "user")
                    jMessage.put("content", content)
                    messageArray.put(jMessage)
                } else {
                    jMessage.put("role", "assistant")
                    jMessage.put("content", content)
                    messageArray.put(jMessage)
                }
            } catch (e: JSONException) {
                throw RuntimeException(e)
            }
        }
        val sendContent = messageArray.toString()
        if (!sendContent.isEmpty()) {
            instance!!.post(sendContent)
        }
    }
}
