/*
 * Plain data for one lesson: a name, a free flag, and file and image strings.
 */
package app.ui;

public final class LessonItem {
    public String name;
    public boolean isFree;

    public String file;
    public String image;
}
