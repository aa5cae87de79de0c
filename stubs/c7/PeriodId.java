// Stand-in (stubs/) for the media player library's media period id: the period uid.
package c7;

public final class PeriodId {

    public static final PeriodId PLACEHOLDER = new PeriodId(new Object());

    public final Object a;

    public PeriodId(Object uid) {
        a = uid;
    }
}
