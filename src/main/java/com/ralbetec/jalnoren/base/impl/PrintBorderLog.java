/*
 * Package-private ISimpleLog reached through LogManager.printBorder(). Each level method resolves
 * an empty tag from the call stack, then calls LogManager's full log with the border flag set, the
 * matching level from 2 to 6 and a null tag list. Because the tag list is null, interceptors that
 * declare tags skip these messages.
 */
package com.ralbetec.jalnoren.base.impl;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.interfaces.ISimpleLog;

final class PrintBorderLog implements ISimpleLog {
    private static PrintBorderLog instance = new PrintBorderLog();

    public static PrintBorderLog get() {
        return instance;
    }

    /**
     * Passed as printBorderSwitch on every call, so each message here asks the implementation for
     * a border.
     */
    private static final boolean PRINT_BORDER = true;

    @Override
    public void v(Object message) {
        // getTag fills in the tag first, so BaseLogManager's own stack lookup runs only if this
        // one comes back empty.
        LogManager.get().log(PRINT_BORDER, 2, getTag(null), null, message);
    }

    @Override
    public void v(String tag, Object... message) {
        LogManager.get().log(PRINT_BORDER, 2, getTag(tag), null, message);
    }

    @Override
    public void d(Object message) {
        LogManager.get().log(PRINT_BORDER, 3, getTag(null), null, message);
    }

    @Override
    public void d(String tag, Object... message) {
        LogManager.get().log(PRINT_BORDER, 3, getTag(tag), null, message);
    }

    @Override
    public void i(Object message) {
        LogManager.get().log(PRINT_BORDER, 4, getTag(null), null, message);
    }

    @Override
    public void i(String tag, Object... message) {
        LogManager.get().log(PRINT_BORDER, 4, getTag(tag), null, message);
    }

    @Override
    public void w(Object message) {
        LogManager.get().log(PRINT_BORDER, 5, getTag(null), null, message);
    }

    @Override
    public void w(String tag, Object... message) {
        LogManager.get().log(PRINT_BORDER, 5, getTag(tag), null, message);
    }

    @Override
    public void e(Object message) {
        LogManager.get().log(PRINT_BORDER, 6, getTag(null), null, message);
    }

    @Override
    public void e(String tag, Object... message) {
        LogManager.get().log(PRINT_BORDER, 6, getTag(tag), null, message);
    }

    /**
     * A null or empty tag becomes BBHelper.getStackClassName(2); if that throws, the empty tag is
     * kept and passed on.
     */
    private String getTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            try {
                tag = BBHelper.getStackClassName(2);
            } catch (Exception e) {

            }
        }
        return tag;
    }
}
