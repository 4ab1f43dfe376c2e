package com.ralbetec.jalnoren.base.interfaces;

/**
 * Builder-style logger: addTags and printBorder return IMultiTagLog, so they can be chained before
 * a final log, json or xml call. Each of those final calls also has an overload that takes a
 * leading int.
 */
public interface IMultiTagLog {
    IMultiTagLog addTags(String... strArr);

    void json(int i, Object object);

    void json(int i, String str, Object object);

    void json(Object object);

    void json(String str, Object object);

    void log(int i, Object message);

    void log(int i, String format, Object... args);

    void log(Object message);

    void log(String format, Object... args);

    IMultiTagLog printBorder();

    void xml(int i, String str);

    void xml(int i, String str, String str2);

    void xml(String str);

    void xml(String str, String str2);
}
