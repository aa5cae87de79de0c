// Stand-in (stubs/) for Glide's LocalUriFetcher: fetches a content Uri through a ContentResolver (kind 0: an InputStream).
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

public class a_2 implements e_2 {
    public final ContentResolver resolver;

    public a_2(ContentResolver resolver, Uri uri, int kind) {
        this.resolver = resolver;
    }
}
