// Stand-in (stubs/) for the Kotlin regex base type: an empty superclass.
package base;

public abstract class BaseType {
    public BaseType() {
    }
}
