/*
 * Builds VerifyItem lists for the icon check, treating icon indexes as blocks of seven per group,
 * where block g covers g*7 to g*7+6. Target items (flag true) come from one block, and filler
 * items (flag false) come from a caller-supplied index pool. isOutsideGroups decides which indexes
 * may enter that pool.
 */
package com.ralbetec.jalnoren.verify.utils;

import com.ralbetec.jalnoren.verify.bean.VerifyItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VerifyItemUtils {

    public static final String DEFAULT_VALUE = "a";

    /**
     * Index 5 gives ic_verify_5.
     */
    public static String getIconName(int index) {
        return "ic_verify_" + index;
    }

    /**
     * Picks groupPos distinct icons from block groupIndex; groupIndex 3 yields indexes among
     * 21..27. A groupPos above 7 makes pool.get throw.
     */
    public static List<VerifyItem> createRandomItems(int groupPos, int groupIndex) {
        List<VerifyItem> rows = new ArrayList<>();
        List<Integer> pool = new ArrayList<>();
        // 每组 7 个图标
        for (int i = 0; i < 7; i++) {
            pool.add(i);
        }
        Collections.shuffle(pool);

        for (int i = 0; i < groupPos; i++) {
            int index = pool.get(i) + groupIndex * 7;

            VerifyItem item = new VerifyItem(true);
            item.setIndex(index);
            item.setText(getIconName(index));
            rows.add(item);
        }
        return rows;
    }

    /**
     * Shuffles the caller's list in place, then takes its first amount indexes; amount must not
     * exceed the pool size.
     */
    public static List<VerifyItem> pickItems(List<Integer> pool, int amount) {
        List<VerifyItem> items = new ArrayList<>();
        Collections.shuffle(pool);
        for (int i = 0; i < amount; i++) {
            int index = pool.get(i);

            VerifyItem item = new VerifyItem(false);
            item.setIndex(index);
            item.setText(getIconName(index));
            items.add(item);
        }
        return items;
    }

    /**
     * Example: index 23 with groupA 3 lies in 21..27, so the result is false.
     */
    public static boolean isOutsideGroups(int index, int groupA, int groupB) {
        int startA = groupA * 7;
        int startB = groupB * 7;

        boolean inA = index >= startA && index < startA + 7;
        boolean inB = index >= startB && index < startB + 7;
        return !inA && !inB;
    }
}
