// Stand-in (stubs/) for the IronSource SDK banner sizes (heights in dp).
package com.ironsource.mediationsdk;

public final class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize(50);
    public static final ISBannerSize LARGE = new ISBannerSize(90);
    public static final ISBannerSize RECTANGLE = new ISBannerSize(250);

    private final int height;

    public ISBannerSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
