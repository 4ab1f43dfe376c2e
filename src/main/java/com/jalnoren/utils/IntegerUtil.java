package com.jalnoren.utils;

/**
 * Number parsing that never throws.
 */
public class IntegerUtil {

    /**
     * The int in the string, or 0 when it is empty or not a number.
     */
    public static int str2Int(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
