/*
 * Compares Size values by width times height, smallest area first.
 */
package compare;

import android.util.Size;

import java.util.Comparator;

/**
 * Kind 1: orders sizes by area.
 */
public final class SizeComparator implements Comparator<Size> {
    public SizeComparator(int kind) {
    }

    @Override
    public final int compare(Size left, Size right) {
        // Widening to long keeps large products from overflowing int. For example, 1920x1080
        // against 1280x720 gives a positive difference, so signum returns 1.
        return Long.signum((long) left.getWidth() * left.getHeight() - (long) right.getWidth() * right.getHeight());
    }
}
