/*
 * Immutable data for one intro page: the animation name, the title and the description text.
 */
package app.ui;

public final class IntroItem {
    public final String animationName;
    public final String title;
    public final String description;

    public IntroItem(String animationName, String title, String description) {
        this.animationName = animationName;
        this.title = title;
        this.description = description;
    }
}
