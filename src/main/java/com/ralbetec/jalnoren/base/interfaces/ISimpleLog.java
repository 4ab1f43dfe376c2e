package com.ralbetec.jalnoren.base.interfaces;

/**
 * Declares five log levels, d, e, i, v and w, each as a single-message call and as a
 * format-with-arguments call.
 */
public interface ISimpleLog {
    void d(Object message);

    void d(String format, Object... args);

    void e(Object message);

    void e(String format, Object... args);

    void i(Object message);

    void i(String format, Object... args);

    void v(Object message);

    void v(String format, Object... args);

    void w(Object message);

    void w(String format, Object... args);
}
