// Stand-in (stubs/) for the image loader's forwarding file opener; tag 17 forwards to the target's FileOpener.
package app.callback;

import java.io.File;

import app.media.FileOpener;

public final class TaggedCallback implements FileOpener {

    private final Object target;

    public TaggedCallback(Object target, int tag) {
        this.target = target;
    }

    @Override
    public Class<?> getDataClass() {
        return ((FileOpener) target).getDataClass();
    }

    @Override
    public Object open(File file) {
        return ((FileOpener) target).open(file);
    }

    @Override
    public void close(Object data) {
        ((FileOpener) target).close(data);
    }
}
