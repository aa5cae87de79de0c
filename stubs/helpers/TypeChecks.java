// Stand-in (stubs/) for the Play Billing client's item check; accepts anything, null included.
package helpers;

public final class TypeChecks {

    public static void verifyItem(Object item) {
    }
}
