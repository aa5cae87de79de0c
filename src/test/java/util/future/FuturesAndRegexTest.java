/*
 * Checks four unrelated helpers: compare-and-set on FutureState through both AtomicHelper kinds,
 * cancellation of a WeakFutureAdapter and what it clears on its owner, the MatchGroups list over a
 * regex match, and a JSSE version field with IronSource error suppliers.
 */
package util.future;

import static org.junit.Assert.*;

import app.regex.*;
import com.ironsource.*;
import concurrent.AtomicHelper;
import java.util.Arrays;
import java.util.concurrent.CancellationException;
import java.util.regex.*;
import org.junit.Test;

public class FuturesAndRegexTest {
    @Test
    public void helpersCompareAndSet() {
        assertTrue(FutureState.ATOMIC_HELPER instanceof AtomicReferenceHelper);
        // Both helpers must give the same answers.
        for (AtomicHelper h : new AtomicHelper[] {FutureState.ATOMIC_HELPER, new SynchronizedHelper()}) {
            FutureState f = new FutureState();
            assertTrue(h.compareAndSetValue(f, null, "v"));
            // An equal but distinct string fails, so values compare by identity.
            assertFalse(h.compareAndSetValue(f, new String("v"), "w"));
            Listener l = new Listener(() -> { }, Runnable::run);
            assertFalse(h.compareAndSetListener(f, l, null));
            assertTrue(h.compareAndSetListener(f, null, l));
            Waiter w = new Waiter();
            assertTrue(h.compareAndSetWaiter(f, null, w));
            // The waiter is already set, so expecting null now fails.
            assertFalse(h.compareAndSetWaiter(f, null, w));
            assertEquals(Arrays.asList("v", l, w), Arrays.asList(f.value, f.listeners, f.waiters));
        }
    }

    @Test
    public void adapterCancelClearsOwner() throws Exception {
        FutureOwner owner = new FutureOwner();
        owner.tag = "t";
        WeakFutureAdapter adapter = new WeakFutureAdapter(owner);
        owner.future = adapter;
        boolean[] ran = {false};
        adapter.addListener(() -> ran[0] = true, Runnable::run);
        assertTrue(adapter.cancel(false));
        // With the direct executor, the listener has run by the time cancel returns; the owner's
        // tag and future are then cleared.
        assertTrue(ran[0] && adapter.isCancelled() && owner.cancellationFuture.isDone() && owner.tag == null && owner.future == null);
        assertFalse(adapter.cancel(true));
        assertThrows(CancellationException.class, adapter::get);
    }

    @Test
    public void matchGroups() {
        Matcher m = Pattern.compile("(a)(b)?").matcher("a");
        assertTrue(m.find());
        MatchGroups groups = new MatchGroups(new RegexMatchResult(m, "a"));
        // Group 2 did not take part, yet the list holds "" for it: one entry per group, 0 to 2.
        assertEquals(Arrays.asList("a", "a", ""), groups);
        assertEquals(1, groups.lastIndexOf("a"));
        // An Integer never equals the String entries.
        assertFalse(groups.contains(1));
        assertEquals(-1, groups.indexOf(null));
    }

    @Test
    public void jsseVersionAndIronSourceErrors() {
        // The field must equal the running JVM's feature release.
        assertEquals(Runtime.version().feature(), app.security.JsseProvider.javaSpecVersion, 0);
        assertEquals(ErrorFactory.loadTaskError().getErrorMessage(), LoadTaskErrorSupplier.INSTANCE.invoke().getErrorMessage());
        assertEquals("Load task config is null", NullLoadTaskConfigErrorSupplier.INSTANCE.invoke().getErrorMessage());
        assertEquals(ErrorFactory.ERROR_CODE_GENERIC, NullLoadTaskConfigErrorSupplier.INSTANCE.invoke().getErrorCode());
    }
}
