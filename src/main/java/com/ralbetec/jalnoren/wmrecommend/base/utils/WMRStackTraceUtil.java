/*
 * Turns a throwable's stack trace into a string, and logs the current call stack through
 * WMRLog.stack with a message that is only built when WMRLog asks for it.
 */
package com.ralbetec.jalnoren.wmrecommend.base.utils;

import com.ralbetec.jalnoren.wmrecommend.base.WMRLog;

import java.io.PrintWriter;
import java.io.StringWriter;

public class WMRStackTraceUtil {

    /**
     * A null throwable, or any failure while printing, gives "".
     */
    public static String ex2String(Throwable throwable) {
        if (throwable == null) {
            return "";
        }

        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw, true);
            throwable.printStackTrace(pw);
            return sw.getBuffer().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static void printStack() {
        printStack("");
    }

    /**
     * 打印堆栈
     */
    public static void printStack(String msg) {
        try {
            WMRLog.stack("WMR_STACK", new WMRLog.LazyMessage() {
                @Override
                public String getMessage() {
                    // The stack is captured inside getMessage, so it reflects the frames at the
                    // moment WMRLog calls it.
                    StackTraceElement[] stacks = new Throwable().getStackTrace();
                    StringBuffer stackBuffer = new StringBuffer();
                    stackBuffer.append("\n");
                    // Starting at 1 skips frame 0, which is getMessage itself; each line carries
                    // only class and method name, without line numbers.
                    for (int i = 1; i <= stacks.length-1; i++) {
                        stackBuffer.append("at ");
                        stackBuffer.append(stacks[i].getClassName());
                        stackBuffer.append(" ");
                        stackBuffer.append(stacks[i].getMethodName());
                        stackBuffer.append("\n");
                    }
                    return "Stack:" + stackBuffer.toString();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
