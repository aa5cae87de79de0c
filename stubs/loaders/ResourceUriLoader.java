// Stand-in (stubs/) for Glide's ResourceLoader: a resource id model handed on as a resource Uri to the Uri loader.
package loaders;

import android.content.res.Resources;

import app.media.ModelLoader;

public class ResourceUriLoader implements ModelLoader {
    public ResourceUriLoader(Resources resources, ModelLoader uriLoader) {
    }
}
