// Stand-in (stubs/) for Glide's UriLoader: a Uri model becomes the factory's data fetcher.
package loaders;

import app.media.ModelLoader;

public class UriStreamLoader implements ModelLoader {
    public final FetcherFactory factory;

    public UriStreamLoader(FetcherFactory factory) {
        this.factory = factory;
    }
}
