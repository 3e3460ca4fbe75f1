/*
 * Static array helpers; randomSort returns a shuffled copy.
 */
package com.huawei.utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Array helpers of the call layer.
 */
public final class ArraysUtil {
    private ArraysUtil() {
    }

    /**
     * The same elements in a random order.
     */
    public static String[] randomSort(String[] values) {
        // Shuffles a clone, so the caller's array keeps its order. values must not be null; an
        // empty array gives an empty one.
        List<String> list = Arrays.asList(values.clone());
        Collections.shuffle(list);
        return list.toArray(new String[list.size()]);
    }
}
