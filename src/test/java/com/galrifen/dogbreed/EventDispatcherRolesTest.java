/*
 * Checks that EventDispatcher takes on unrelated roles depending on its constructor arguments: a
 * protobuf field writer, a merger of several SequentialLoader queues, a big-endian stream reader,
 * an app-event store, model-loader factories, a menu presenter callback and a ViewPager2 next-page
 * action. Each test builds one or more dispatchers over in-memory or Robolectric objects. It then
 * compares what they return or write with fixed expectations.
 */
package com.galrifen.dogbreed;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import androidx.datastore.preferences.protobuf.*;
import androidx.recyclerview.widget.*;
import androidx.viewpager2.widget.ViewPager2;
import app.support.EventDispatcher;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.PersistedEvents;
import java.io.*;
import java.util.*;
import loading.SequentialLoader;
import androidx.appcompat.view.menu.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class EventDispatcherRolesTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Expected bytes follow protobuf wire rules. Sint32 -1 zigzag-encodes to 1, giving tag 08 and
     * value 01. The group wraps the schema's bool field 0801 in start tag 2b and end tag 2c.
     * Message field 13 writes tag 6a, then the length 02 taken from getSerializedSize, then the
     * same 0801 body.
     */
    @Test
    public void protobufWriters() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        EventDispatcher w = new EventDispatcher(new CodedOutputStream(bytes));
        AbstractMessageLite message = new AbstractMessageLite() {
            public int getSerializedSize(Schema schema) { return 2; }
        };
        Schema schema = (msg, writer) -> ((EventDispatcher) writer).writeBool(1, true);
        w.writeSInt32(1, -1);
        w.writeSInt64(2, -2);
        // Here the value comes first and the field number second: the expected tag 1d is field 3
        // with the 32-bit type, followed by 1.0f in little-endian order.
        w.writeFloat(1f, 3);
        w.writeDouble(4, 1.0);
        w.writeGroup(5, schema, message);
        w.writeUInt32(6, 1);
        w.writeInt64(7, 1);
        w.writeUInt64(8, 1);
        w.writeFixed64(9, 1);
        // A negative int32 is sign-extended to a ten-byte varint (tag 50, nine ff bytes, then 01),
        // while writeRawInt32 further down expects only five bytes (70 ffffffff0f).
        w.writeInt32(10, -1);
        w.writeFixed32(11, 1);
        w.writeBytes(12, new ByteString(new byte[] {9}));
        w.writeMessageField(13, schema, message);
        w.writeRawInt32(14, -1);
        assertEquals("0801" + "1003" + "1d0000803f" + "21000000000000f03f" + "2b08012c" + "3001" + "3801" + "4001" + "490100000000000000"
                + "50ffffffffffffffffff01" + "5d01000000" + "620109" + "6a020801" + "70ffffffff0f", HexFormat.of().formatHex(bytes.toByteArray()));
    }

    /**
     * Builds a loader backed by a queue of timestamps. The head is both its min offset and its min
     * timestamp, or Long.MIN_VALUE once the queue is empty. advanceTo drops the head and reports
     * whether there was one, and setTimeOffset pushes a value in front.
     */
    private static SequentialLoader loader(Long... timestamps) {
        LinkedList<Long> next = new LinkedList<>(asList(timestamps));
        return new SequentialLoader() {
            public void setTimeOffset(long offset) { next.addFirst(offset); }
            public long getMinOffset() { return next.isEmpty() ? Long.MIN_VALUE : next.peek(); }
            public boolean advanceTo(long position) { return next.poll() != null; }
            public boolean isAnyReady() { return !next.isEmpty(); }
            public long getMinTimestamp() { return getMinOffset(); }
        };
    }

    @Test
    public void sequentialLoaders() {
        // The three loaders are empty, 40 then 50, and 10. The expected 10 shows the empty
        // loader's Long.MIN_VALUE is not taken as the minimum. After a single advanceTo(0) the
        // composite reports Long.MIN_VALUE, cannot advance again and is no longer ready.
        EventDispatcher all = new EventDispatcher(new SequentialLoader[] {loader(), loader(40L, 50L), loader(10L)}, 0);
        assertEquals(asList(10L, 10L, true, true, Long.MIN_VALUE, false, false),
                asList(all.getMinOffset(), all.getMinTimestamp(), all.isAnyReady(), all.advanceTo(0), all.getMinOffset(), all.advanceTo(0), all.isAnyReady()));
        // After the offset push, 3 is the smallest timestamp reported.
        all.setTimeOffset(3);
        assertEquals(3, all.getMinTimestamp());
    }

    @Test
    public void streamReaders() throws Exception {
        // readUInt16 joins 01 02 big-endian into 258, and readUInt8 gives 0xff as 255, not -1.
        // skip(-1) skips nothing, and skip(1) passes over 4. readFully takes the length first:
        // length 0 reads 0, length 8 reads only the 3 bytes left (5, 6, 7) and returns 3. skip(5)
        // at the end returns 0.
        EventDispatcher in = new EventDispatcher(new ByteArrayInputStream(new byte[] {1, 2, (byte) 0xff, 4, 5, 6, 7}), 0);
        byte[] buf = new byte[8];
        assertEquals(asList(258, (short) 255, 0L, 1L, 0, 3, (byte) 5, 0L),
                asList(in.readUInt16(), in.readUInt8(), in.skip(-1), in.skip(1), in.readFully(0, buf), in.readFully(8, buf), buf[0], in.skip(5)));
        // Once the stream is exhausted, a read that needs at least one byte throws
        // EndOfStreamException instead of returning a short count.
        assertThrows(headers.EndOfStreamException.class, () -> in.readFully(1, buf));
        assertThrows(headers.EndOfStreamException.class, in::readUInt8);
    }

    @Test
    public void appEventsStore() {
        new com.facebook.appevents.AppEventsLogger(app);
        EventDispatcher store = new EventDispatcher(25);
        // Equal app id pairs built separately must map to one session object.
        assertSame(store.getOrCreateSession(new AccessTokenAppIdPair(null, "app")), store.getOrCreateSession(new AccessTokenAppIdPair(null, "app")));
        // The key set is fetched before the flush yet reports 2 entries afterwards, so it reflects
        // later additions rather than being a snapshot.
        Set<?> keys = store.getKeys();
        PersistedEvents batch = new PersistedEvents();
        batch.events.put(new AccessTokenAppIdPair("token", "app"), asList(new AppEvent("a", null, 1), new AppEvent("b", null, 2)));
        store.flushEvents(batch);
        assertEquals(asList(2, 2), asList(keys.size(), store.getTotalEventCount()));
        // A null batch is accepted and leaves the count at 2.
        store.flushEvents(null);
        assertEquals(2, store.getTotalEventCount());
        // Handing the access session and an exception to the crash-shield handler is expected to
        // leave the store with no events.
        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(store.getAccessSession(new AccessTokenAppIdPair("token", "app")), new Exception());
        assertEquals(0, store.getTotalEventCount());
    }

    @Test
    public void loaderFactories() {
        List<Class<?>> asked = new ArrayList<>();
        // The resources-backed factory asks the registry for exactly one pair, Uri to
        // ParcelFileDescriptor.
        new EventDispatcher(app.getResources(), 22).createModelLoader((model, data) -> { asked.add(model); asked.add(data); return null; });
        assertEquals(asList(Uri.class, android.os.ParcelFileDescriptor.class), asked);
        EventDispatcher uris = new EventDispatcher(app.getContentResolver(), 0);
        // The content-resolver dispatcher is its own factory: the loader it creates points back at
        // it, and its fetcher reads through the same resolver.
        assertSame(uris, ((loaders.UriStreamLoader) uris.createModelLoader((m, d) -> null)).factory);
        assertSame(app.getContentResolver(), ((com.bumptech.glide.load.data.LocalUriFetcher) uris.createDataFetcher(Uri.EMPTY)).resolver);
        // With a Provider that returns the application, get() yields the application's package
        // name.
        assertEquals(app.getPackageName(), new EventDispatcher((javax.inject.Provider<Object>) () -> app, 0).get());
    }

    @Test
    public void menusAndNextPage() {
        androidx.appcompat.widget.ActionMenuPresenter presenter = new androidx.appcompat.widget.ActionMenuPresenter();
        MenuBuilder root = new MenuBuilder();
        presenter.menu = root;
        List<Object> heard = new ArrayList<>();
        // Records each callback so the order of forwarded calls can be checked; onOpenSubMenu
        // returns true through List.add.
        presenter.callback = new MenuPresenter.Callback() {
            public boolean onOpenSubMenu(MenuBuilder menu) { return heard.add("open"); }
            public void onCloseMenu(MenuBuilder menu, boolean all) { heard.add(menu == root ? "root" : "sub " + all); }
        };
        root.presenters.add(presenter.callback);
        EventDispatcher callback = new EventDispatcher(presenter, 0);
        SubMenuBuilder sub = new SubMenuBuilder(root, new MenuItemImpl(42));
        // Opening the root returns false and records nothing, while opening the submenu returns
        // true and records "open" once.
        assertEquals(asList(false, true), asList(callback.onOpenSubMenu(root), callback.onOpenSubMenu(sub)));
        // Closing the submenu with the all flag reports the root menu first, then the submenu with
        // true. Afterwards openSubMenuId is 42, the id given to the submenu's item.
        callback.onCloseMenu(sub, true);
        heard.add(presenter.openSubMenuId);
        assertEquals(asList("open", "root", "sub true", 42), heard);
        EventDispatcher toolbar = new EventDispatcher(new androidx.appcompat.widget.Toolbar(app), 0);
        toolbar.onMenuModeChange(root);
        assertFalse(toolbar.onMenuItemSelected(root, null));

        ViewPager2 pager = new ViewPager2(app);
        pager.setAdapter(new RecyclerView.Adapter() {
            public int getItemCount() { return 3; }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) { return new RecyclerView.ViewHolder(new View(app)) { }; }
        });
        // The pager has three pages and starts at 0. Both perform calls report success, including
        // the one after user input is turned off. Yet the pager ends on page 1, so only one of the
        // two calls turned the page.
        EventDispatcher next = new EventDispatcher(new ViewPager2.PageAwareAccessibilityProvider(pager), 0);
        assertTrue(next.perform(pager, null));
        pager.userInputEnabled = false;
        assertTrue(next.perform(pager, null));
        assertEquals(1, pager.getCurrentItem());
    }
}
