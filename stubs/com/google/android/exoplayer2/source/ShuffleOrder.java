// Stand-in (stubs/) for the media player library's shuffle order: a permutation of the playlist indices.
package com.google.android.exoplayer2.source;

import java.util.ArrayList;
import java.util.Random;

/**
 * Unlike the library's version, which also takes an insertion index, this always inserts at index
 * 0.
 */
public interface ShuffleOrder {

    final class DefaultShuffleOrder {

        public final Random random;
        public final int[] shuffled;

        public DefaultShuffleOrder(int[] shuffled, Random random) {
            this.shuffled = shuffled;
            this.random = random;
        }

        public DefaultShuffleOrder cloneAndInsert(int insertionCount) {
            ArrayList<Integer> order = new ArrayList<>();
            for (int value : shuffled) {
                order.add(value + insertionCount);
            }
            for (int value = 0; value < insertionCount; value++) {
                order.add(random.nextInt(order.size() + 1), value);
            }
            int[] newShuffled = new int[order.size()];
            for (int index = 0; index < newShuffled.length; index++) {
                newShuffled[index] = order.get(index);
            }
            return new DefaultShuffleOrder(newShuffled, new Random(random.nextLong()));
        }
    }
}
