/*
 * Tests the shared BNBackgroundMessenger instance in three areas: its AES/CBC encryption helper,
 * how it turns questions and raw reply JSON into ApiResponse events on the default EventBus, and
 * its daily call limit kept in the default SharedPreferences. The test class subscribes itself to
 * the bus, and onEvent collects each delivered response into posted so the assertions can read
 * them in arrival order.
 */
package com.galrifen.dogbreed;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;
import com.hn.commons.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.crypto.Cipher;
import javax.crypto.spec.*;
import org.greenrobot.eventbus.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class MessengerTest {
    private final BNBackgroundMessenger messenger = BNBackgroundMessenger.getInstance();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    /**
     * A thread-safe list, because EventBus delivers on whichever thread posts the event while the
     * test thread reads the list.
     */
    public final List<ApiResponse> posted = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(ApiResponse response) {
        posted.add(response);
    }

    /**
     * Reduces a response to the four fields the assertions check, so a single assertEquals can
     * compare a whole response.
     */
    private static List<Object> form(ApiResponse r) {
        return asList(r.type, r.chatType, r.errorCode, r.body);
    }

    @Test
    public void encrypt() throws Exception {
        String key = "0123456789abcdef", iv = "fedcba9876543210";
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Both strings are 16 bytes, which makes this AES-128. Decrypting with the same key and IV
        // shows that encrypt returns Base64 (flag 0 is Base64.DEFAULT) of AES/CBC/PKCS5
        // ciphertext.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"), new IvParameterSpec(iv.getBytes()));
        assertEquals("hello", new String(cipher.doFinal(Base64.decode(messenger.encrypt("hello", key, iv), 0))));
        // A 5-byte key is not a valid AES key length, and encrypt returns null rather than
        // throwing.
        assertNull(messenger.encrypt("hello", "short", iv));
    }

    @Test
    public void askQuestionsAndReplies() throws Exception {
        messenger.release();
        // The test must be registered before askQuestions, because the next assertion reads posted
        // straight away with no wait.
        EventBus.getDefault().register(this);
        // The expected body shows the list becoming chat messages in order: the first item as the
        // user's "q" and the second as the assistant's "a".
        messenger.askQuestions(new LinkedList<>(asList(new ApiResponse(1, "q"), new ApiResponse("a", 0))));
        assertEquals(asList(1, ChatType.CHAT, 0, "[{\"role\":\"user\",\"content\":\"q\"},{\"role\":\"assistant\",\"content\":\"a\"}]"),
                form(posted.remove(0)));
        // The reply JSON is lenient, with unquoted keys and single quotes. A first argument of 0
        // reads choices[0].message.content.
        messenger.onResponse(0, "{errorcode:0,choices:[{message:{content:'hi'}}]}", 0);
        // A first argument of 2 reads candidates[0].content.parts[0].text, and the error code 4 is
        // carried into the posted event.
        messenger.onResponse(2, "{errorcode:4,candidates:[{content:{parts:[{text:'yo'}]}}]}", 0);
        // No candidates and a first argument of 1 give nothing to post, so only the two replies
        // above reach posted.
        messenger.onResponse(2, "{errorcode:0}", 0);
        messenger.onResponse(1, "{errorcode:0,choices:[{message:{content:'x'}}]}", 0);
        assertEquals(asList(2, ChatType.CHAT3, 0, "hi"), form(posted.get(0)));
        assertEquals(asList(2, ChatType.CHAT3, 4, "yo"), form(posted.get(1)));
        // Two responses were posted, and the saved daily post count also ends at 2.
        assertEquals(asList(2, 2), asList(posted.size(), prefs.getInt("PREF_POST_COUNT_TODAY", 0)));
    }

    @Test
    public void dailyLimit() {
        assertTrue(messenger.isAllowed());
        messenger.increaseCallCount();
        // A single counted call uses up today's allowance.
        assertFalse(messenger.isAllowed());
        Date yesterday = new Date(System.currentTimeMillis() - 86_400_000L);
        // The stored last-post date is moved back 24 hours, in the same "yyyy-MM-dd HH:mm:ss"
        // format the messenger reads.
        prefs.edit().putString("PREF_LAST_POST_DATE", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(yesterday)).commit();
        // A new instance, not the singleton that already counted a call, reads the backdated date
        // and allows calls again.
        assertTrue(new BNBackgroundMessenger().isAllowed());
    }
}
