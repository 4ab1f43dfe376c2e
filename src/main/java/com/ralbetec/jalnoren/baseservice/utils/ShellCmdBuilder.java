/*
 * Builds an "am start" command line for launching an activity through the shell and hands it to
 * ShellUtils to run. A single shared instance holds the command text. get resets that text to the
 * start header, and each setter appends one quoted option. execShellCmd takes the finished text,
 * resets the buffer again and runs it, so a command has to be built and executed in one chain that
 * starts from get. The options -a, -n, -d, -t and -p are accepted once per command, while -c, -f
 * and extras may repeat.
 */
package com.ralbetec.jalnoren.baseservice.utils;

import android.os.Build;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.net.URI;
import java.util.HashSet;
import java.util.Set;

/**
 * 构建Shell命令
 */

public class ShellCmdBuilder {

    private final static String TAG = "ShellCmdBuilder";

    /**
     * Created lazily on the first get; every caller shares this instance and its buffer.
     */
    private static ShellCmdBuilder shellCmdBuilder;
    private StringBuilder cmdSB;
    /**
     * Option switches already written to the current command; cleared every time the buffer is
     * reset.
     */
    private final Set<String> usedOpts = new HashSet<>();

    private ShellCmdBuilder() {
        cmdSB = new StringBuilder();
    }

    private void addStartHead() {
        // From Lollipop on, the target user is given explicitly as user 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cmdSB.append("am start --user 0");
        } else {
            cmdSB.append("am start");
        }
    }

    public static boolean isCmdStartActivity() {
        return false;
    }

    /**
     * 将参数用单引号包裹，作为shell的单个参数传递
     */
    private static String quote(String arg) {
        // For each embedded quote, closes the quoted string, emits an escaped quote and reopens
        // it, so it's becomes 'it'\''s'; String.valueOf turns null into the text null.
        return "'" + String.valueOf(arg).replace("'", "'\\''") + "'";
    }

    /**
     * 构建命令
     *
     * @return
     */
    public static ShellCmdBuilder get() {
        if (shellCmdBuilder == null) {
            shellCmdBuilder = new ShellCmdBuilder();
        }
        // Throws away anything left from an unfinished chain and writes a fresh header; on first
        // use the buffer is empty, so only the header is written.
        shellCmdBuilder.getShellCmd();
        return shellCmdBuilder;
    }

    /**
     * 获取命令
     *
     * @return
     */
    private String getShellCmd() {
        // Returns the text built so far and at once primes the buffer for the next command, so
        // after any call the buffer starts with the header.
        String cmd = cmdSB.toString();
        cmdSB.delete(0, cmdSB.length());
        usedOpts.clear();
        addStartHead();
        LogUtil.d(TAG, "CMD:" + cmd);
        return cmd;
    }

    /**
     * 添加Category.
     * shell命令：-c;
     *
     * @param category
     */
    public ShellCmdBuilder addCategory(String category) {
        if (TextUtils.isEmpty(category)) {
            return this;
        }
        cmdSB.append(" -c " + quote(category));
        return this;
    }

    /**
     * 添加标志，标志决定启动的方式
     * shell命令：-f;
     *
     * @param flag
     */
    public ShellCmdBuilder addFlags(int flag) {
        // The flag is written as a decimal integer without quotes, and repeated calls add repeated
        // -f options.
        cmdSB.append(" -f " + flag);

        return this;
    }

    /**
     * 向intent中添加参数.
     *
     * @param key
     * @param value
     */
    public ShellCmdBuilder addPram(String key, Object value) {
        // The extra's type switch follows the value's runtime class; null or any other type, such
        // as Double, appends nothing. For example, addPram("age", 3) appends --ei 'age' '3'.
        if (value instanceof String) {
            cmdSB.append(" --es " + quote(key) + " " + quote(value.toString()));
        } else if (value instanceof Boolean) {
            cmdSB.append(" --ez " + quote(key) + " " + quote(value.toString()));
        } else if (value instanceof Integer) {
            cmdSB.append(" --ei " + quote(key) + " " + quote(value.toString()));
        } else if (value instanceof Long) {
            cmdSB.append(" --el " + quote(key) + " " + quote(value.toString()));
        } else if (value instanceof Float) {
            cmdSB.append(" --ef " + quote(key) + " " + quote(value.toString()));
        } else if (value instanceof URI) {
            cmdSB.append(" --eu " + quote(key) + " " + quote(value.toString()));
        }
        return this;
    }

    /**
     * 执行命令
     */
    public void execShellCmd() {
        // Taking the text also resets the buffer, so the same command cannot be run twice without
        // building it again.
        String cmd = getShellCmd();
        if (TextUtils.isEmpty(cmd)) {
            return;
        }
        // Uses the single-string overload, which runs without root, and the returned result is
        // discarded.
        ShellUtils.execCmd(cmd);
    }


    /**
     * 设set action
     * shell命令：-a;
     *
     * @param action
     * @return
     */
    public ShellCmdBuilder setAction(String action) {
        if (TextUtils.isEmpty(action)) return this;
        // Only the first action is kept for each command.
        if (!usedOpts.add("-a")) {
            return this;
        }
        cmdSB.append(" -a " + quote(action));
        return this;
    }

    /**
     * 设置包名和主类
     * shell命令：-n;
     *
     * @param packageName
     * @param className
     * @return
     */
    public ShellCmdBuilder setComponent(String packageName, String className) {
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {
            // Both parts must be non-empty; the first component set wins and later calls are
            // ignored.
            if (!usedOpts.add("-n")) {
                return this;
            }
            // Package and class are joined with a slash inside one quoted argument, for example
            // 'com.a/com.a.Main'.
            cmdSB.append(" -n " + quote(packageName + "/" + className));
        }
        return this;
    }

    /**
     * 设置uri
     * shell命令：-d;
     *
     * @param uri
     * @return
     */
    public ShellCmdBuilder setDataUri(String uri) {
        if (TextUtils.isEmpty(uri)) return this;
        // Same once-per-command rule as setAction: a second -d is dropped.
        if (!usedOpts.add("-d")) {
            return this;
        }
        cmdSB.append(" -d " + quote(uri));
        return this;
    }

    /**
     * 设置mimeType
     * shell命令：-t;
     *
     * @param mimeType
     * @return
     */
    public ShellCmdBuilder setMimeType(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) return this;
        // A second -t in the same command is dropped.
        if (!usedOpts.add("-t")) {
            return this;
        }
        cmdSB.append(" -t " + quote(mimeType));
        return this;
    }

    /**
     * 设置pkg
     * shell命令：-p;
     *
     * @param pkg
     * @return
     */
    public ShellCmdBuilder setPackage(String pkg) {
        if (TextUtils.isEmpty(pkg)) return this;
        // A second -p in the same command is dropped.
        if (!usedOpts.add("-p")) {
            return this;
        }
        cmdSB.append(" -p " + quote(pkg));
        return this;
    }
}
