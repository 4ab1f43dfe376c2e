/*
 * Builds one message from the sub-tags and objects, then strips the JSON bit from the type. The
 * result goes to print, which clamps the priority and picks a tag before a single Log.println
 * call.
 */
package com.ralbetec.jalnoren.base.log;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * Writes the log lines for LogImpl: type is the android.util.Log priority (2 verbose .. 7
 * assert), with bit 64 set when the message is JSON. Sub-tags lead the message in brackets; a
 * border frames it.
 */
final class LogUtilImpl {
    private static final int JSON_FLAG = 64;
    private static final String DEFAULT_TAG = "LogUtil";
    private static final String BORDER = "════════════════════════════════════════════";

    private LogUtilImpl() {
    }

    /**
     * Objects are joined with spaces, or with newlines when the JSON bit is set, in which case
     * each one is pretty-printed. The tag list prints in List.toString form, so tags a and b give
     * "[a, b] " before the text.
     */
    static void log(boolean addBorder, int type, String tag, List<String> tags, Object... objects) {
        StringBuilder sb = new StringBuilder();
        if (tags != null && !tags.isEmpty()) {
            sb.append(tags).append(' ');
        }
        boolean isJson = (type & JSON_FLAG) != 0;
        if (objects != null) {
            for (int i = 0; i < objects.length; i++) {
                if (i > 0) {
                    sb.append(isJson ? "\n" : " ");
                }
                sb.append(isJson ? formatJson(objects[i]) : String.valueOf(objects[i]));
            }
        }
        // Masking off bit 64 leaves the plain priority, so a type of 67 (JSON plus 3) logs at
        // priority 3.
        print(addBorder, type & ~JSON_FLAG, tag, sb.toString());
    }

    /**
     * json and xml always draw the border. xml text is only trimmed, not reformatted, and a null
     * xml prints as "null".
     */
    static void json(int type, String tag, Object object) {
        print(true, type & ~JSON_FLAG, tag, formatJson(object));
    }

    static void xml(int type, String tag, String xml) {
        print(true, type & ~JSON_FLAG, tag, xml == null ? "null" : xml.trim());
    }

    /**
     * A String is parsed as JSON text and re-emitted indented, while any other object is
     * serialised by Gson. If parsing or serialising throws, the plain String.valueOf form is
     * logged instead.
     */
    private static String formatJson(Object object) {
        if (object == null) {
            return "null";
        }
        try {
            if (object instanceof String) {
                return new GsonBuilder().setPrettyPrinting().create()
                        .toJson(JsonParser.parseString((String) object));
            }
            return new GsonBuilder().setPrettyPrinting().create().toJson(object);
        } catch (Exception e) {
            return String.valueOf(object);
        }
    }

    private static void print(boolean addBorder, int priority, String tag, String msg) {
        // Priorities outside 2..7, such as 0 or 64, fall back to DEBUG, and a null or empty tag
        // becomes LogUtil.
        int level = priority < Log.VERBOSE || priority > Log.ASSERT ? Log.DEBUG : priority;
        String t = tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
        if (addBorder) {
            Log.println(level, t, BORDER + "\n" + msg + "\n" + BORDER);
        } else {
            Log.println(level, t, msg);
        }
    }
}
