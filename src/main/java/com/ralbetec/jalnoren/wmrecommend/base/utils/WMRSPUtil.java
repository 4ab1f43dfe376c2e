/*
 * Stores and reads typed values in a named SharedPreferences file, where every key and every value
 * is saved as a lowercase hex string of the text's default-charset bytes. The put methods turn the
 * value into text (true becomes "true", 42 becomes "42"), hex-encode both key and text, and write
 * them with apply. The getters hex-encode the key, read the stored string, hex-decode it and parse
 * it back. They return the caller's default on a null context, a missing key or unparseable text.
 * encode and decode memoize their results in two shared static maps that nothing in this class
 * clears.
 */
package com.ralbetec.jalnoren.wmrecommend.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 参数SharedPreferences的存储/读取工具
 */
public class WMRSPUtil {

    /**
     * SharedPreferences文件名
     */
    public static final String SP_NAME = "babybuswmrsdk";
    public static final String SP_GLOBAL_CONFIG = "babybuswmrsdk_config";
    /**
     * Cache from plain text to its hex form, filled by encode; it gains one entry per distinct
     * string encoded.
     */
    public static Map<String, String> encodeMap = new HashMap<>();
    /**
     * Reverse cache from hex text to the decoded string, filled by decode.
     */
    public static Map<String, String> decodeMap = new HashMap<>();

    /**
     * Each byte is masked with 0xFF so negative bytes still give two digits: byte -1 becomes "ff",
     * and byte 10 gives "a", padded to "0a"; an empty array gives "".
     */
    public static String bytes2HexString(byte[] bytes) {
        String ret = "";
        for (byte b : bytes) {
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            ret += hex;
        }
        return ret;

    }

    /**
     * Removes every entry in the named file, including entries written by other code; a null
     * context does nothing.
     */
    public static void clear(Context context, String spName) {
        if (context == null) {
            return;
        }

        try {
            context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().clear().apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A cache miss decodes through hexString2Bytes and the platform default charset, e.g. "6869"
     * gives bytes 0x68 0x69 and so "hi".
     */
    public static String decode(String value) {
        if (decodeMap.containsKey(value)) {
            return decodeMap.get(value);
        }

        String decodeString = new String(hexString2Bytes(value));
        decodeMap.put(value, decodeString);

        return decodeString;
    }

    public static String encode(String value) {
        if (encodeMap.containsKey(value)) {
            return encodeMap.get(value);
        }

        // A null value makes getBytes throw NullPointerException; the put methods catch and print
        // it, so nothing is stored.
        String encodeString = bytes2HexString(value.getBytes());
        encodeMap.put(value, encodeString);

        return encodeString;
    }

    public static boolean getBoolean(Context context, String spName, String key, boolean defaultValue) {
        if (context == null) {
            return defaultValue;
        }

        try {
            SharedPreferences sp;
            String value;
            sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
            value = sp.getString(encode(key), "");
            // Because encode("") is "", an empty string saved with putString reads back as the
            // default, just like a missing key.
            if ("".equals(value)) {
                return defaultValue;
            } else {
                value = decode(value);
            }

            try {
                // parseBoolean never throws: any text other than "true" in any letter case gives
                // false, not the default, so a stored "yes" reads as false.
                return Boolean.parseBoolean(value);
            } catch (Exception ex) {
                return defaultValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * 获取int
     */
    public static int getInt(Context context, String spName, String key, int defaultValue) {
        if (context == null) {
            return defaultValue;
        }

        try {
            SharedPreferences sp;
            String value;
            sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
            value = sp.getString(encode(key), "");
            if ("".equals(value)) {
                return defaultValue;
            } else {
                value = decode(value);
            }

            try {
                // Non-numeric text, or a value outside int range such as "3000000000" written by
                // putLong, makes parseInt throw, and the default is returned.
                return Integer.parseInt(value);
            } catch (Exception ex) {
                return defaultValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * 获取long
     */
    public static Long getLong(Context context, String spName, String key, Long defaultValue) {
        if (context == null) {
            // As in the other getters, a null context returns the default.
            return defaultValue;
        }

        try {
            SharedPreferences sp;
            String value;
            sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
            value = sp.getString(encode(key), "");
            if ("".equals(value)) {
                return defaultValue;
            } else {
                value = decode(value);
            }

            try {
                return Long.parseLong(value);
            } catch (Exception ex) {
                return defaultValue;
            }
        } catch (Error e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * 获取字符串
     */
    public static String getString(Context context, String spName, String key,
                                   String defaultValue) {
        if (context == null) {
            // A null context returns the default.
            return defaultValue;
        }

        try {
            SharedPreferences sp;
            String value;
            sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
            value = sp.getString(encode(key), "");
            // A stored empty string cannot be told apart from an absent key; both return the
            // default.
            if ("".equals(value)) {
                return defaultValue;
            } else {
                return decode(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultValue;
    }

    public static byte[] hexString2Bytes(String hexString) {
        // An odd trailing character is dropped: "abc" yields one byte, 0xab.
        int len = hexString.length() / 2;
        byte[] ret = new byte[len];
        for (int i = 0; i < len; i++) {
            ret[i] = (byte) (parse(hexString.charAt(i * 2)) << 4 | parse(hexString.charAt(i * 2 + 1)));
        }
        return ret;
    }

    /**
     * Nothing is validated: '0'-'9' map to 0-9, and 'a'-'f' and 'A'-'F' map to 10-15. Any other
     * character still gives some nibble through the 0x0f mask, e.g. 'g' gives 16 & 15 = 0. The 'a'
     * test comes first because 'a' (97) is above 'A' (65), which is above '0' (48).
     */
    public static int parse(char c) {
        if (c >= 'a') {
            return (c - 'a' + 10) & 0x0f;
        }
        if (c >= 'A') {
            return (c - 'A' + 10) & 0x0f;
        }
        return (c - '0') & 0x0f;
    }

    /**
     * 存储布尔值
     */
    public static void putBoolean(Context context, String spName, String key, boolean value) {
        if (context == null) {
            return;
        }

        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(spName,
                    Context.MODE_PRIVATE).edit();
            editor.putString(encode(key), encode(value + ""));
            // apply updates the in-memory copy at once and writes to disk in the background, so a
            // following get sees the new value.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 存储整型
     */
    public static void putInt(Context context, String spName, String key, int value) {
        if (context == null) {
            return;
        }

        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
            editor.putString(encode(key), encode(value + ""));
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 存储长整型
     */
    public static void putLong(Context context, String spName, String key, long value) {
        if (context == null) {
            return;
        }

        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
            editor.putString(encode(key), encode(value + ""));
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 存储字符串
     */
    public static void putString(Context context, String spName, String key, String value) {
        if (context == null) {
            return;
        }

        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
            editor.putString(encode(key), encode(value));
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void remove(Context context, String spName, String key) {
        if (context == null) {
            return;
        }

        try {
            // The key is encoded the same way as in the put methods; otherwise it would not match
            // the stored entry.
            context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().remove(encode(key)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
