// Stand-in (stubs/) for AndroidX's accessibility node provider source type.
package nodes;

public interface NodeSource {
}
