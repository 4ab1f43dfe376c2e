/*
 * Maps the SDK's numeric error codes to message texts and formats them on lookup. The map is
 * filled once in a static block. A message that contains "%s" takes the first extra argument as
 * its detail.
 */
package com.ralbetec.jalnoren.ad.core;

import java.util.HashMap;
import java.util.Map;

/** Texts of the SDK's numeric error codes; "%s" takes the detail passed in. */
public class CoreErrorCode {
    private static final Map<Integer, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put(50000, "unit id or container is null");
        MESSAGES.put(50001, "unit id is null");
        MESSAGES.put(50002, "ad provider not supported");
        MESSAGES.put(50003, "ad helper not supported");
        MESSAGES.put(50004, "render failed: %s");
        MESSAGES.put(50005, "no ad loaded");
        MESSAGES.put(50011, "ad provider init failed");
        MESSAGES.put(50017, "ad is not loaded");
        MESSAGES.put(50018, "activity is null");
        MESSAGES.put(50019, "container is null");
        MESSAGES.put(50028, "activity is destroyed: %s");
    }

    public static String getErrorMessage(int code, Object... args) {
        String msg = MESSAGES.get(code);
        // An unknown code gets a generic text; for example, code 12 gives "error 12".
        if (msg == null) return "error " + code;
        // Only args[0] fills the placeholder. With no arguments it becomes empty, so 50004 gives
        // "render failed: ".
        if (msg.contains("%s")) return String.format(msg, args.length > 0 ? args[0] : "");
        return msg;
    }
}
