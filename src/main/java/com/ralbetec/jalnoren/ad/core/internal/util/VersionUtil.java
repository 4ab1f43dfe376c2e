/*
 * Packs a dotted version string into one int, with two decimal digits per part after the first, so
 * versions compare as numbers.
 */
package com.ralbetec.jalnoren.ad.core.internal.util;

public class VersionUtil {
    /** "1.12.2" -> 11202: each part after the first takes two digits. */
    public static int getVersionCode(String version) {
        if (version == null) return 0;
        int code = 0;
        for (String part : version.split("\\.")) {
            int n;
            try {
                n = Integer.parseInt(part.trim());
            } catch (NumberFormatException e) {
                n = 0;
            }
            // A non-numeric part counts as 0, and a part of 100 or more carries into the part
            // before it: "1.100" gives 200.
            code = code * 100 + n;
        }
        return code;
    }
}
