package app.support;

public abstract class AttrIds {
    public static final int[] ids = {
        2130969114,
        2130969116,
        2130969117,
        2130969635,
        2130969636
        };
}
