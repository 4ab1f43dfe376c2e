/*
 * Logging contract with an on/off switch and verbose, debug, info, warning and error levels. Each
 * level takes no argument, a theme with arguments, or a single object, and the contract also
 * offers JSON, XML and file output.
 */
package com.ralbetec.android.base.module;

import java.io.File;

public interface ILog {
    void showLog(boolean showLog);

    void v();
    void v(String theme, Object... arg);
    void v(Object content);

    void d();
    void d(String theme, Object... arg);
    void d(Object content);

    void i();
    void i(String theme, Object... arg);
    void i(Object content);

    void w();
    void w(String theme, Object... arg);
    void w(Object content);

    void e();
    void e(String theme, Object... arg);
    void e(Object content);


    void json(String content);

    void json(String key, String content);

    void xml(String content);

    void xml(String key, String content);

    void file(File targetDirectory, Object content);

    void file(String fileName, File targetDirectory, Object content);

    void file(String key, File targetDirectory, String fileName, Object content);
}
