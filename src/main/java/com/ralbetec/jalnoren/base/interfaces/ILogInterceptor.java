package com.ralbetec.jalnoren.base.interfaces;

import java.util.List;

/**
 * Gives one method per log level (d, e, i, v, w) plus json and xml output, each taking the
 * caller's tag list and returning a boolean. Every level has a plain-message form and a
 * format-with-arguments form, and json and xml each also have a form that takes an extra name
 * string.
 */
public interface ILogInterceptor {
    boolean d(List<String> tags, Object message);

    boolean d(List<String> tags, String format, Object... args);

    boolean e(List<String> tags, Object message);

    boolean e(List<String> tags, String format, Object... args);

    boolean i(List<String> tags, Object message);

    boolean i(List<String> tags, String format, Object... args);

    boolean json(List<String> tags, Object object);

    boolean json(List<String> tags, String name, Object object);

    boolean v(List<String> tags, Object message);

    boolean v(List<String> tags, String format, Object... args);

    boolean w(List<String> tags, Object message);

    boolean w(List<String> tags, String format, Object... args);

    boolean xml(List<String> tags, String xml);

    boolean xml(List<String> tags, String name, String xml);
}
