/*
 * Renders values as log text, walking collections and map values recursively so nested containers
 * print their contents.
 */
package com.ralbetec.jalnoren.ad.core.internal.util;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

public class StringUtil {
    /** Text of a value for logs: collections, maps and arrays element by element, null as "null". */
    public static String objectToString(Object o) {
        if (o == null) return "null";
        // Object arrays print through Arrays.toString without recursion; primitive arrays such as
        // int[] are not Object[] and fall through to String.valueOf.
        if (o instanceof Object[]) return Arrays.toString((Object[]) o);
        if (o instanceof Collection) {
            StringBuilder sb = new StringBuilder("[");
            for (Object item : (Collection<?>) o) {
                // A length above one means something already follows the opening bracket, so the
                // separator only goes between items.
                if (sb.length() > 1) sb.append(", ");
                sb.append(objectToString(item));
            }
            return sb.append(']').toString();
        }
        if (o instanceof Map) {
            StringBuilder sb = new StringBuilder("{");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (sb.length() > 1) sb.append(", ");
                // Keys print with their own toString; only values recurse.
                sb.append(e.getKey()).append('=').append(objectToString(e.getValue()));
            }
            return sb.append('}').toString();
        }
        return String.valueOf(o);
    }
}
