// Stand-in (stubs/) for Glide's ByteArrayLoader converter: turns a byte array into the loader's data type.
package loaders;

public interface ByteConverter {
    Object wrapBuffer(byte[] bytes);

    Class<?> getTargetType();
}
