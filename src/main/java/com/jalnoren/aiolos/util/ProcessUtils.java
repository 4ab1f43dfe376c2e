/*
 * Finds the current process name and inspects processes and loaded libraries through Android APIs,
 * /proc files and a shell. getProcessName tries four sources in turn and caches the first
 * non-empty answer in a static field, which isMainProcess compares with the package name.
 * listProcesses runs a ps command through execShellCommands and turns each output line into a
 * ProcessInfo. getLoadedSoPaths reads this process's memory maps through parseMapsFile, and
 * mapProcessNamesToPids scans /proc status files to match names to PIDs.
 */
package com.jalnoren.aiolos.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Desc: 进程相关工具类
 */
public class ProcessUtils {
    /**
     * Filled by getProcessName without synchronization, so concurrent first calls may each run the
     * lookup chain.
     */
    private static String cachedProcessName;

    public static String getProcessName(Context context) {
        // 优先返回缓存的进程名，依次尝试各种获取方式
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        // Each step assigns the cache before testing it, so a null or empty result is overwritten
        // by the next source.
        if (!TextUtils.isEmpty((cachedProcessName = getProcessNameFromApplication()))) {
            return cachedProcessName;
        }
        if (!TextUtils.isEmpty((cachedProcessName = getProcessNameFromActivityThread()))) {
            return cachedProcessName;
        }
        if (!TextUtils.isEmpty((cachedProcessName = readProcessCmdline(android.os.Process.myPid())))) {
            return cachedProcessName;
        }
        // The last source's result is cached even when empty, but the emptiness check at the top
        // makes the next call run the whole chain again.
        return (cachedProcessName = getProcessNameFromActivityManager(context));
    }


    /**
     * Android P(API 28) 及以上直接通过 Application 获取进程名
     */
    private static String getProcessNameFromApplication() {
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            // Application.getProcessName exists only from API 28; below that null sends the chain
            // on to the next source.
            return Application.getProcessName();
        }
        return null;
    }


    /**
     * 通过反射 ActivityThread.currentProcessName 获取当前进程名称
     *
     * @return 当前进程名称
     */
    private static String getProcessNameFromActivityThread() {
        String foregroundProcess = null;
        try {
            // The class is loaded by name with initialize set to false; any failure, including a
            // missing method, is swallowed and yields null.
            Class<?> activityThread = Class.forName("android.app.ActivityThread", false, Application.class
                    .getClassLoader());
            Method getMyProcessName = activityThread.getDeclaredMethod("currentProcessName");
            getMyProcessName.setAccessible(true);
            Object myProcessName = getMyProcessName.invoke(null);
            if (myProcessName instanceof String) {
                foregroundProcess = (String) myProcessName;
            }
        } catch (Throwable ignore) {
            // ignore
        }
        return foregroundProcess;
    }

    /**
     * 执行了toolbox(/system/bin/toolbox)过程
     *
     * @return 返回链表的数据
     */
    public static List<ProcessInfo> listProcesses() {
        List<ProcessInfo> processList = new ArrayList<ProcessInfo>();
        // The whole command is one string written to a single sh process; each line of its
        // standard output comes back as an element.
        List<String> lines = execShellCommands(new String[]{"toolbox ps -p -P -x -c"});
        for (String line : lines) {
            try {
                // Skips the ps header line, recognised by its column titles.
                if (line.contains("PID   PPID  VSIZE")) {
                    continue;
                }

                // A line that fails to parse throws in the constructor and is printed and skipped,
                // so the list holds only lines that parsed.
                processList.add(new ProcessInfo(line));
            } catch (Exception eX) {
                eX.printStackTrace();
            }
        }

        return processList;
    }

    //当前进程是否是app中的主进程
    public static boolean isMainProcess(Context context) {
        // Also false when every lookup fails, since an empty name never equals the package name.
        return TextUtils.equals(context.getPackageName(), ProcessUtils.getProcessName(context));
    }

    private static String getProcessNameFromActivityManager(Context context) {
        String result = "";
        try {
            int pid = android.os.Process.myPid();
            ActivityManager amService = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // The loop does not stop at the match, so with several entries for the same pid the
            // last one wins; any exception, including a null list, leaves "".
            for (ActivityManager.RunningAppProcessInfo info : amService.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    result = info.processName;
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return result;
    }

    private static String readProcessCmdline(int pid) {
        BufferedReader br = null;
        try {
            // Only the first line is read; cmdline separates arguments with NUL characters, not
            // newlines.
            br = new BufferedReader(new FileReader("/proc/" + pid
                    + "/cmdline"));
            String line = br.readLine();
            if (!TextUtils.isEmpty(line)) {
                // trim drops every leading and trailing char at or below U+0020, which includes
                // trailing NUL characters.
                line = line.trim();
            }
            return line;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 获取进程的相关信息
     */
    public static class ProcessInfo {

        public final int    pid;
        public final String userName;
        public final String processName;

        private ProcessInfo(String psLine) {
            // Columns are split on runs of whitespace, so a field containing spaces would shift
            // every later index.
            String[] split = psLine.split("\\s+");
            userName = split[0];                                    // USER
            android.os.Process.getUidForName(userName);         // getUid
            pid = Integer.parseInt(split[1]);                   // PID
            int ppid = Integer.parseInt(split[2]);                   // PPID
            int vsize = Integer.parseInt(split[3]);                   // VSIZE
            int rss = Integer.parseInt(split[4]);                   // RSS
            // Every numeric column is parsed although only pid is kept as a field; a non-numeric
            // value throws NumberFormatException and listProcesses drops the line.
            int wchan = Integer.parseInt(split[5]);
            int pc = Integer.parseInt(split[6]);
            Integer.parseInt(split[7]);
            int niceValue = Integer.parseInt(split[8]);
            int rtpriValue = Integer.parseInt(split[9]);
            String scheValue;
            String pri;
            String surface;
            String stateValue;
            int curPriValue;
            int defPriValue;

            // The token count decides the layout: with 16 tokens the name sits at index 13 and the
            // priority pair at 14 and 15; otherwise the name is at 14 and the pair at 15 and 16.
            if (split.length == 16) {
                scheValue = split[10];
                pri = split[11];
                surface = split[12];
                processName = split[13];
                stateValue = split[14];
                // Takes the number after ":" and strips the trailing "," or ")", e.g. a token
                // "a:20," yields 20 and "b:20)" yields 20.
                curPriValue = Integer.parseInt(stateValue.split(":")[1].replace(",", ""));
                defPriValue = Integer.parseInt(split[15].split(":")[1].replace(")", ""));
            } else {
                scheValue = split[10];
                pri = split[11];
                surface = split[12];
                stateValue = split[13];
                processName = split[14];
                curPriValue = Integer.parseInt(split[15].split(":")[1].replace(",", ""));
                defPriValue = Integer.parseInt(split[16].split(":")[1].replace(")", ""));
            }
        }

    }

    /**
     * 获取当前App加载的所有动态库数据
     */
    public static List<String> getLoadedSoPaths() {
        List<String> targetList = new ArrayList<>();
        String path = "/proc/" + android.os.Process.myPid() + "/maps";
        File fMaps = new File(path);
        // When the maps file is missing the list stays empty and only a log line is written.
        if (fMaps.exists() && fMaps.isFile()) {
            parseMapsFile(fMaps.getAbsolutePath(), targetList);
        } else {
            Logger.info("process: 不存在[" + path + "] 文件. ");
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < targetList.size(); i++) {
            builder.append(targetList.get(i));
            builder.append("\n");
        }
        // Logs the whole list, one path per line.
        Logger.info("process:" + builder.toString());
        return targetList;
    }

    /**
     * 解析runtime中的maps文件
     *
     * @param mapsFileName maps文件路径
     * @param targetList   捕获的位于/data/app/下的.so路径
     */
    public static void parseMapsFile(String mapsFileName, List<String> targetList) {
        BufferedReader reader = null;
        try {
            File fileMaps = new File(mapsFileName);
            reader = new BufferedReader(new FileReader(fileMaps));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }

                // Only lines ending in ".so" are used, and the path runs from the first "/" to the
                // end of the line.
                if (line.endsWith(".so")) {
                    int n = line.indexOf("/");
                    if (n != -1) {
                        String lib = line.substring(n);
                        // Only libraries under /data/app/ are kept; a library mapped in several
                        // segments is added once for each matching line.
                        if (lib.startsWith("/data/app/")) {
                            targetList.add(lib);
                            Logger.info("process add:" + lib);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A read error stops parsing but keeps the paths already added to targetList.
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressWarnings("all")
    public static List<String> execShellCommands(String[] commands) {
        //linux 命令
        Process process = null;
        DataOutputStream os = null;
        List<String> lines = new ArrayList<String>();
        if (commands == null || commands.length == 0) {
            return lines;
        }
        try {
            // One sh process runs all commands in sequence through its standard input.
            process = Runtime.getRuntime().exec("sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String cmd : commands) {
                if (cmd == null) {
                    continue;
                }
                // Each command is followed by a newline so sh executes it; null entries are
                // skipped.
                os.write(cmd.getBytes());
                os.writeBytes("\n");
                os.flush();
            }
            // exit ends the shell, so its output reaches EOF and the read loop below can finish.
            os.writeBytes("exit\n");
            os.flush();
            // Only standard output is read; error output is not collected.
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (Exception e) {
            // On failure the lines read so far are still returned.
            e.printStackTrace();
        } finally {
            try {
                // If the shell failed to start, os is null and the exception from close is caught
                // and printed here.
                os.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (process != null) {
                process.destroy();
            }
        }

        return lines;
    }

    /**
     * 映射进程的Name到Pid, 通过读取 /proc/[pid]/status 中的 Name 字段进行匹配
     *
     * @param processNames Name to map
     * @return A Map object whose keys are process names and whose values are PIDs as Integers.
     * An empty Map object is returned when /proc can't be read
     */
    public static Map mapProcessNamesToPids(List<String> processNames) {
        Map<String, Integer> namesToPids = new HashMap<>();
        File procDir = new File("/proc");
        File[] procDirFiles;
        if ((!procDir.exists())) {
            return namesToPids;
        }
        procDirFiles = procDir.listFiles();
        if (null == procDirFiles) {
            return namesToPids;
        }

        Map<Integer, File> filesMap = new HashMap<>();

        // Only directory names made of digits, optionally signed, are treated as PID entries of
        // /proc.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        for (File file : procDirFiles) {
            Matcher matcher = pattern.matcher(file.getName());
            if (matcher.matches()) {
                File file1 = new File("/proc/" + file.getName() + "/status");
                // Entries without a status file are skipped.
                if (!file1.exists()) continue;
                filesMap.put(Integer.parseInt(file.getName()), file1);
            }
        }
        Set<Map.Entry<Integer, File>> entryFiles = filesMap.entrySet();
        for (Map.Entry<Integer, File> entry : entryFiles) {
            File statusFile = entry.getValue();
            String name;
            try (BufferedReader reader = new BufferedReader(new FileReader(statusFile))) {
                // Lines are read until one starts with "Name:" and a tab; reaching the end sets
                // name to "" and the entry is skipped.
                do {
                    name = reader.readLine();
                    if (name == null) {
                        name = "";
                        break;
                    }
                } while (!name.startsWith("Name:\t"));
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                name = name.replaceFirst("Name:\t", "");
                if (TextUtils.isEmpty(name)) {
                    continue;
                }

                // status 中的 Name 最多保留 15 个字符，只比较名称末尾 15 位
                for (String originalName : processNames) {
                    String tmpName = originalName;
                    if (originalName.length() > 15) {
                        // Only the last 15 characters are compared, e.g. "com.example.app.service"
                        // is matched as "ple.app.service"; names of 15 characters or fewer are
                        // compared whole.
                        tmpName = tmpName.substring(tmpName.length() - 15, tmpName.length());
                    }
                    if (tmpName.equals(name)) {
                        // The first requested name that matches wins for this PID; if several PIDs
                        // carry the same name, the one visited last in HashMap order is kept.
                        namesToPids.put(originalName, entry.getKey());
                        break;
                    }
                }
            } catch (Exception e) {
                // An unreadable status file is printed and skipped, and the remaining PIDs are
                // still checked.
                e.printStackTrace();
            }
        }

        // The raw Map holds String keys and Integer values; requested names without a match are
        // simply absent.
        return namesToPids;
    }
}
