/*
 * Replaces each common Chinese character in a string with its first toneless, lower-case pinyin
 * reading and keeps every other character as it is. A single shared output format, set up once, is
 * used for all calls. For example, "中a" gives "zhonga".
 */
package com.ralbetec.jalnoren.analysis.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

/**
 * Turns Chinese characters into their full pinyin (lower case, no tones), so event names and
 * values are plain ASCII; other characters are kept.
 */
public final class PinyinUtil {
    /**
     * Shared by all calls and configured once in the static block.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // The letter ü is written as v.
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private PinyinUtil() {
    }

    public static String getFullSpell(String text) {
        if (text == null) {
            return null;
        }
        // Most converted characters produce several letters, so twice the input length is a
        // starting size.
        StringBuilder sb = new StringBuilder(text.length() * 2);
        for (char c : text.toCharArray()) {
            String[] spells = null;
            // Only the range U+4E00 to U+9FA5 is converted. Punctuation, Latin letters and
            // characters outside that range stay unchanged.
            if (Character.toString(c).matches("[\\u4E00-\\u9FA5]")) {
                try {
                    spells = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
                } catch (Exception e) {
                    // A failed lookup keeps the original character.
                    spells = null;
                }
            }
            // Characters with several readings use the first one. A null or empty result keeps the
            // character.
            sb.append(spells != null && spells.length > 0 ? spells[0] : String.valueOf(c));
        }
        return sb.toString();
    }
}
