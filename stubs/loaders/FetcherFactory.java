// Stand-in (stubs/) for Glide's UriLoader LocalUriFetcherFactory: builds a data fetcher for a Uri.
package loaders;

import android.net.Uri;

public interface FetcherFactory {
    com.bumptech.glide.load.data.DataFetcher createDataFetcher(Uri uri);
}
