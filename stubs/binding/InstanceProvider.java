// Stand-in (stubs/) for Dagger's Provider: hands out one instance.
package binding;

public interface InstanceProvider {
    Object get();
}
