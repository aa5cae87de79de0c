// Stand-in (stubs/) for Glide's LocalUriFetcher: fetches a content Uri through a ContentResolver (kind 0: an InputStream).
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

public class LocalUriFetcher implements DataFetcher {
    public final ContentResolver resolver;

    public LocalUriFetcher(ContentResolver resolver, Uri uri, int kind) {
        this.resolver = resolver;
    }
}
