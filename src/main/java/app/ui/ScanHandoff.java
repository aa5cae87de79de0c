package app.ui;

import android.graphics.Bitmap;

/**
 * Hands the picked photo from the scan screen to the result screen. getAnswerMode() is the answer mode:
 * 0, 1 and 2 show a canned answer, any other value sends the real request.
 */
public final class ScanHandoff {
    public static Bitmap photo;

    public static int answerMode = -1;

    public static int getAnswerMode() {
        return answerMode;
    }
}
