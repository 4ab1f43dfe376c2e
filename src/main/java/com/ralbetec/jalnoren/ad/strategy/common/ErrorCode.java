/*
 * Maps the strategy's string error codes to texts and builds AdError objects from them.
 */
package com.ralbetec.jalnoren.ad.strategy.common;

import com.ralbetec.jalnoren.ad.core.AdError;

import java.util.HashMap;
import java.util.Map;

/** The strategy's error codes and their texts; "%s" takes the detail passed in. */
public class ErrorCode {
    /**
     * Filled once in the static block and only read afterward.
     */
    private static final Map<String, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put("301", "splash load timed out");
        MESSAGES.put("303", "placement show limit reached");
        MESSAGES.put("304", "ad source show limit reached");
        MESSAGES.put("313", "ad could not be shown");
        MESSAGES.put("316", "no ad load manager");
        MESSAGES.put("400", "no ad config");
        MESSAGES.put("401", "no placement config");
        MESSAGES.put("501", "no fill");
        MESSAGES.put("507", "ad is not loaded");
        MESSAGES.put("508", "activity is null");
        MESSAGES.put("509", "container is null");
        MESSAGES.put("511", "activity is destroyed: %s");
        MESSAGES.put("701", "fake load failed");
    }

    /**
     * An unknown code gives "error " plus the code; a text with "%s" takes the first arg, or an
     * empty string when none is given. Example: ("511", "Main") gives "activity is destroyed:
     * Main", and ("999") gives "error 999".
     */
    public static String getMessage(String code, String... args) {
        String msg = MESSAGES.get(code);
        if (msg == null) return "error " + code;
        return msg.contains("%s") ? String.format(msg, args.length > 0 ? args[0] : "") : msg;
    }

    public static AdError getErrorCode(String code, String... args) {
        return new AdError(code, getMessage(code, args));
    }
}
