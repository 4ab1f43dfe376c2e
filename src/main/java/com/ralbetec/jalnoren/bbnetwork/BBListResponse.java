/*
 * A BBResponse whose data is a list, adding first-item accessors and a stricter emptiness test.
 */
package com.ralbetec.jalnoren.bbnetwork;

import java.util.List;

/**
 * Describe:网络请求返回类
 */
public class BBListResponse<T> extends BBResponse<List<T>> {


    public T getListFirstData() {
        // Assumes data is non-null and non-empty and throws otherwise; getFirstData returns null
        // instead.
        return getData().get(0);
    }

    public T getFirstData() {
        if (getData() == null || getData().isEmpty()) {
            return null;
        }
        return getData().get(0);
    }

    @Override
    public boolean isNotEmpty() {
        return getData() != null && getData().size() != 0;
    }
}
