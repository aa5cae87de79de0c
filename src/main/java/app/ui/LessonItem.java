package app.ui;

/**
 * Lesson data read by position from LessonRepository for each row.
 */
public final class LessonItem {
    public String title;
    public boolean premium;

    public String description;
    public String imageName;
}
