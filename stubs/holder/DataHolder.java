// Stand-in (stubs/) for a library data holder with no member in use.
package holder;

public class DataHolder {
}
