package com.ralbetec.jalnoren.base.log;

import android.text.TextUtils;

/**
 * Builds the bracketed global tag prefix for log lines.
 */
final class LogHelper {
    private static String GLOBAL_TAG="Jalnoren";
    private static String getTag(String tag){
        if (TextUtils.isEmpty(GLOBAL_TAG)){
            return tag;
        }
        // With tag "Net" this gives "[Jalnoren]Net"; an empty tag gives just "[Jalnoren]".
        return TextUtils.isEmpty(tag)?"["+GLOBAL_TAG+"]":"["+GLOBAL_TAG+"]"+tag;
    }
    /**
     * Always returns false, whatever the input.
     */
    public static boolean isSpace(String s){
        return false;
    }

    public static boolean printStack(String tag) {
        return false;
    }
}
