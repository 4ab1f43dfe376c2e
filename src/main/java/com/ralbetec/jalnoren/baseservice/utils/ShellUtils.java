/*
 * Runs one or more command lines in a child sh or su process and collects the exit status and the
 * output. Every overload turns its input into a String array and passes it to the three-argument
 * array version, defaulting to non-root and to keeping messages. That version writes each line to
 * the shell's stdin and ends with exit. It then drains stdout on the caller's thread and stderr on
 * a helper thread, and finally waits for the exit status.
 */
package com.ralbetec.jalnoren.baseservice.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 执行shell命令
 */
public final class ShellUtils {

    private ShellUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 执行shell命令
     *
     * @param command ： 命令
     * @return 结果和错误信息
     */
    public static CommandResult execCmd(final String command) {
        return execCmd(new String[]{command}, false, true);
    }

    /**
     * 执行shell命令
     *
     * @param command ： 命令
     * @param isRoot  是否需要root权限执行
     * @return 结果和错误信息
     */
    public static CommandResult execCmd(final String command, final boolean isRoot) {
        return execCmd(new String[]{command}, isRoot, true);
    }

    /**
     * 执行shell命令
     *
     * @param command           ： 命令
     * @param isRoot            ：是否需要root权限执行
     * @param isNeedResultMsg ：是否需要结果信息
     * @return 结果和错误信息
     */
    public static CommandResult execCmd(final String command,
                                        final boolean isRoot,
                                        final boolean isNeedResultMsg) {
        return execCmd(new String[]{command}, isRoot, isNeedResultMsg);
    }
    /**
     * 执行shell命令
     *
     * @param commands ： 命令列表
     * @param isRoot    :是否需要root权限
     * @return 结果和错误信息
     */
    public static CommandResult execCmd(final List<String> commands, final boolean isRoot) {
        // A null list becomes a null array, which the array version reports as result -1 with no
        // messages.
        return execCmd(commands == null ? null : commands.toArray(new String[]{}), isRoot, true);
    }

    /**
     * 执行shell命令
     *
     * @param commands        ： 命令列表
     * @param isRoot           ： 是否需要root权限执行
     * @param isNeedResultMsg ： 是否需要结果信息
     * @return 结果和错误信息
     */
    public static CommandResult execCmd(final List<String> commands,
                                        final boolean isRoot,
                                        final boolean isNeedResultMsg) {
        return execCmd(commands == null ? null : commands.toArray(new String[]{}),
                isRoot,
                isNeedResultMsg);
    }

    /**
     * 执行shell命令
     *
     * @param commands      ： 命令数组
     * @param isRoot        ：是否需要root权限执行
     * @return  结果和错误信息
     */
    public static CommandResult execCmd(final String[] commands, final boolean isRoot) {
        return execCmd(commands, isRoot, true);
    }

    /**
     * 执行shell命令
     *
     * @param commands        ： 命令数组
     * @param isRoot           ： 是否需要root权限执行
     * @param isNeedResultMsg ： 是否需要结果消息
     * @return  结果和错误信息
     */
    public static CommandResult execCmd(final String[] commands,
                                        final boolean isRoot,
                                        final boolean isNeedResultMsg) {
        // -1 is the result reported when there is nothing to run, or when starting, writing or
        // reading throws before waitFor returns.
        int result = -1;
        if (commands == null || commands.length == 0) return new CommandResult(result, null, null);
        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        DataOutputStream os = null;
        try {
            // su is requested for root; where it cannot be started, exec throws and the -1 result
            // is returned.
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped, and each command is followed by a newline so the shell
                // runs it as a line of its own.
                if (command == null) continue;
                os.write(command.getBytes());
                os.writeBytes("\n");
                os.flush();
            }
            // exit makes the shell end after the last command, which closes its output streams so
            // the read loops below reach end of stream.
            os.writeBytes("exit\n");
            os.flush();
            // Both outputs are read while the process runs (the error output on a thread of its
            // own), so output larger than the pipe buffer cannot block it before it exits.
            final StringBuilder successText = new StringBuilder();
            final StringBuilder errorText = new StringBuilder();
            successResult = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream(), "UTF-8"));
            final BufferedReader errorReader = errorResult;
            Thread errorThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String s;
                        while ((s = errorReader.readLine()) != null) errorText.append(s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            errorThread.start();
            // Lines are appended without separators, so output lines a and b come back as ab.
            String s;
            while ((s = successResult.readLine()) != null) successText.append(s);
            // Joining before waitFor ensures errorText is complete before it is handed out.
            errorThread.join();
            result = process.waitFor();
            // With isNeedResultMsg false the output is still read, but both messages come back
            // null.
            if (isNeedResultMsg) {
                successMsg = successText;
                errorMsg = errorText;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) os.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // destroy runs on every path, including after an exception, so the child process does
            // not outlive the call.
            if (process != null) process.destroy();
        }
        return new CommandResult(
                result,
                successMsg == null ? null : successMsg.toString(),
                errorMsg == null ? null : errorMsg.toString()
        );
    }

    /**
     * 运行结果
     */
    public static class CommandResult {
        /**
         * 运行结果： 0表示正常退出
         */
        public int result;
        /**
         * 运行成功结果
         */
        public String successMsg;
        /**
         * 运行错误结果
         */
        public String errorMsg;

        public CommandResult(final int result, final String successMsg, final String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }
}
