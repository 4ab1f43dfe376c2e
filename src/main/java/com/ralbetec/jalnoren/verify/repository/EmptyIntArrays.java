package com.ralbetec.jalnoren.verify.repository;

/**
 * 空数组
 */
public interface EmptyIntArrays {

    /**
     * Both constants are zero-length arrays; a zero-length array has no elements to change, so one
     * instance can be shared.
     */
    int[] EMPTY_INT_ARRAY = new int[0];

    int[] EMPTY_INT_ARRAY_2 = new int[0];
}
