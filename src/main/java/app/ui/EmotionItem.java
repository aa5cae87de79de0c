/*
 * Immutable list entry for one emotion: its image, its name, and whether it needs premium.
 */
package app.ui;

public final class EmotionItem {
    public final int imageResId;
    public final String name;
    public final boolean locked;

    public EmotionItem(int imageResId, String name, boolean locked) {
        this.imageResId = imageResId;
        this.name = name;
        this.locked = locked;
    }
}
