package com.ralbetec.jalnoren.ad.core.internal.util;

import java.util.List;
import java.util.Random;

/** Weighted choice among ad units and self-served materials. */
public class WeightHelper {
    private static final Random RANDOM = new Random();

    public interface IWeight {
        int getWeight();
    }

    /**
     * One item, each with a chance of its weight over the sum of weights; a weight of zero or
     * less never wins unless all weights are, then the first item is taken. Null for an empty list.
     */
    public static <T extends IWeight> T pick(List<T> list) {
        if (list == null || list.isEmpty()) return null;
        int total = 0;
        for (T item : list) total += Math.max(0, item.getWeight());
        if (total <= 0) return list.get(0);
        int r = RANDOM.nextInt(total);
        for (T item : list) {
            r -= Math.max(0, item.getWeight());
            if (r < 0) return item;
        }
        return list.get(list.size() - 1);
    }
}
