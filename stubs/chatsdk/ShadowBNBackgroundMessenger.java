// Stand-in (stubs/) for the native "chat-sdk" library behind BNBackgroundMessenger: a Robolectric shadow that keeps config values and answers each chat under its request id with the current answer text on its own worker thread.
package chatsdk;

import com.hn.commons.BNBackgroundMessenger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(BNBackgroundMessenger.class)
public class ShadowBNBackgroundMessenger {
    public static final String DEFAULT_ANSWER = "{\"dog_or_not\": 0}";

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "chat-sdk");
        thread.setDaemon(true);
        return thread;
    });

    private static volatile String answer = DEFAULT_ANSWER;

    @RealObject
    private BNBackgroundMessenger real;

    public final Map<String, String> values = new ConcurrentHashMap<>();

    public static void setAnswer(String text) {
        answer = text;
    }

    @Implementation
    protected void config(String key, String value) {
        values.put(key, value);
    }

    @Implementation
    protected void getVersionInfoAsync(int requestId) {
    }

    @Implementation
    protected void chatAsync(String message, int requestId) {
        String reply = "{\"errorcode\":0,\"choices\":[{\"message\":{\"content\":" + JSONObject.quote(answer) + "}}]}";
        WORKER.execute(() -> real.onResponse(requestId, reply, 0));
    }

    @Implementation
    protected void chat3Async(String message, int requestId) {
        String reply = "{\"errorcode\":0,\"candidates\":[{\"content\":{\"parts\":[{\"text\":" + JSONObject.quote(answer) + "}]}}]}";
        WORKER.execute(() -> real.onResponse(requestId, reply, 0));
    }

    @Implementation
    protected String decryptResult(String userData) {
        return userData;
    }
}
