/*
 * Singleton entry point exposing the simple log API on top of BaseLogManager. The level methods
 * map v, d, i, w and e to levels 2 through 6, matching android.util.Log's VERBOSE to ERROR values,
 * and pass a null tag list, so interceptors that declare tags never match them. The json and xml
 * overloads default to level 3. printBorder returns the PrintBorderLog singleton, which routes
 * back into this instance with borders on.
 */
package com.ralbetec.jalnoren.base.impl;

import com.ralbetec.jalnoren.base.interfaces.ISimpleLog;

public class LogManager extends BaseLogManager implements ISimpleLog {
    private static LogManager instance = new LogManager();

    public static LogManager get() {
        return instance;
    }

    @Override
    public void v(Object message) {
        // A null tag makes BaseLogManager fill one in from the call stack before output.
        log(2, null, null, message);
    }

    @Override
    public void v(String tag, Object... message) {
        log(2, tag, null, message);
    }

    @Override
    public void d(Object message) {
        log(3, null, null, message);
    }

    @Override
    public void d(String tag, Object... message) {
        log(3, tag, null, message);
    }

    @Override
    public void i(Object message) {
        log(4, null, null, message);
    }

    @Override
    public void i(String tag, Object... message) {
        log(4, tag, null, message);
    }

    @Override
    public void w(Object message) {
        log(5, null, null, message);
    }

    @Override
    public void w(String tag, Object... message) {
        log(5, tag, null, message);
    }

    @Override
    public void e(Object message) {
        log(6, null, null, message);
    }

    @Override
    public void e(String tag, Object... message) {
        log(6, tag, null, message);
    }

    /**
     * Defaults to level 3 (debug).
     */
    public void json(Object json) {
        json(3, null, null, json);
    }

    /**
     * Lets callers choose a level other than the default 3, with no tag and no tag list.
     */
    public void json(int logLevel, Object json) {
        json(logLevel, null, null, json);
    }

    public void json(String tag, Object json) {
        json(3, tag, null, json);
    }

    public void json(int logLevel, String tag, Object json) {
        json(logLevel, tag, null, json);
    }

    public void xml(String xml) {
        xml(3, null, null, xml);
    }

    public void xml(String tag, String xml) {
        xml(3, tag, null, xml);
    }


    /**
     * Returns a different object, so a chained call such as printBorder().d(x) goes through
     * PrintBorderLog rather than this instance.
     */
    public ISimpleLog printBorder() {
        return PrintBorderLog.get();
    }


}
