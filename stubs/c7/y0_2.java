// Stand-in (stubs/) for the media player library's shuffle order: a permutation of the playlist indices.
package c7;

import java.util.ArrayList;
import java.util.Random;

public final class y0_2 {

    public final Random a;
    public final int[] b;

    public y0_2(int[] shuffled, Random random) {
        b = shuffled;
        a = random;
    }

    public y0_2 a(int count) {
        ArrayList<Integer> order = new ArrayList<>();
        for (int value : b) {
            order.add(value + count);
        }
        for (int value = 0; value < count; value++) {
            order.add(a.nextInt(order.size() + 1), value);
        }
        int[] shuffled = new int[order.size()];
        for (int index = 0; index < shuffled.length; index++) {
            shuffled[index] = order.get(index);
        }
        return new y0_2(shuffled, new Random(a.nextLong()));
    }
}
