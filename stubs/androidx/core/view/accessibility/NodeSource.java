// Stand-in (stubs/) for AndroidX's accessibility node provider source type.
package androidx.core.view.accessibility;

public interface NodeSource {
}
