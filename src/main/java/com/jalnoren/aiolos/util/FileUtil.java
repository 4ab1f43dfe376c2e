/*
 * Reads, appends and truncates line-based text files in the app's internal files directory.
 * getOrCreateFile supplies the File, readValidLines checks each line with LineValidator, and
 * appendLine and clearFile write to it. Every public method is static synchronized, so calls
 * serialize on the FileUtil class within one process. IOExceptions from creating, closing or
 * clearing are rethrown unchecked through sneakyThrow.
 */
package com.jalnoren.aiolos.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 提供存到文件和从文件中读取的字符串的转换
 */
public class FileUtil {

    /**
     * 获取或创建文件
     *
     * @param context  Context
     * @param fileName 文件名
     * @return file
     */
    public synchronized static File getOrCreateFile(Context context, String fileName) {
        File file = null;
        File dir = context.getFilesDir();
        file = new File(dir, fileName);
        try {
            if (!file.exists()) {
                // An existing file is kept as is; a failure to create it is rethrown unchecked.
                file.createNewFile();
            }

        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        return file;
    }

    /**
     * 读取文件中的有效行，遇到无效行时清空文件并返回 null
     */
    public synchronized static ArrayList<String> readValidLines(File file) {
        ArrayList<String> validLines = new ArrayList<String>();
        // A null file gives an empty list, not null.
        if ((null != file)) {

            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(file));
                String aLine = null;
                while ((aLine = reader.readLine()) != null) {
                    LineValidator validator = new LineValidator();
                    if (validator.isValid(aLine)) {
                        validLines.add(aLine);

                    } else {
                        // One invalid line discards the lines already read, empties the file and
                        // makes the method return null, so callers must handle null as well as an
                        // empty list.
                        validLines.clear();
                        validLines = null;
                        clearFile(file);
                        break;
                    }
                }
            } catch (Exception e) {
                // A read error is only printed; the lines gathered so far are returned.
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        throw sneakyThrow(e);
                    }
                }
            }
        }
        return validLines;
    }

    /**
     * 追加一行数据到文件中
     *
     * @param file           要追加数据的文件
     * @param newValue       数据的字符串
     * @param appendToOldIMEI true 追加到文件末尾，false 覆盖原有内容
     * @return 是否成功
     */
    public synchronized static boolean appendLine(File file, String newValue, boolean appendToOldIMEI) {
        boolean success = false;

        // A null or empty value writes nothing and returns false.
        if (file != null && null != newValue && !("").equals(newValue)) {
            FileWriter writer = null;

            try {
                // appendToOldIMEI selects append mode when true and overwrite when false; each
                // value ends with CRLF, so readLine returns it without the break.
                writer = new FileWriter(file, appendToOldIMEI);

                writer.write(newValue + "\r\n");

                // Success is set once write returns; a failure in flush or close is thrown rather
                // than reported as false.
                success = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (null != writer) {
                    try {
                        writer.flush();
                        writer.close();
                    } catch (IOException e) {
                        throw sneakyThrow(e);
                    }
                }
            }
        }

        return success;
    }

    /**
     * 清除文件
     *
     * @param file 需要清除的文件
     */
    public synchronized static void clearFile(File file) {
        if ((null != file)) {
            FileWriter writer = null;

            try {
                // FileWriter without the append flag truncates the file, so writing the empty
                // string leaves it at zero length.
                writer = new FileWriter(file);
                writer.write("");
                writer.flush();
                writer.close();
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
        }
    }

    /**
     * 在不声明受检异常的情况下将异常原样抛出
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // T is inferred as RuntimeException at each call, so checked exceptions need no throws
        // clause; the cast is erased and the original exception is thrown unchanged. The return
        // type lets callers write throw sneakyThrow(e), though the method never returns.
        throw (T) throwable;
    }
}
