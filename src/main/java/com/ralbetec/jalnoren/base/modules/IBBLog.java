/*
 * Logging contract: each method takes a level type, a tag and a tag list, and returns a boolean.
 */
package com.ralbetec.jalnoren.base.modules;

import java.util.List;

public interface IBBLog {
    boolean json(int type, String tag, List<String> tags, Object msg);
    boolean log(boolean showBorder, int type, String tag, List<String> tags, Object... args);
    boolean xml(int type, String tag, List<String> tags, String msg);
}
