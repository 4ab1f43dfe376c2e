package com.ralbetec.jalnoren.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.ralbetec.jalnoren.base.BBHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Device capacity figures reported in the app config: memory and CPU speed.
 */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    /**
     * Total RAM in MB, or 0 when the system does not tell.
     */
    public static int getRam() {
        try {
            ActivityManager am = (ActivityManager) BBHelper.getAppContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return 0;
            }
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            return (int) (info.totalMem / (1024L * 1024L));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Highest maximum frequency over the CPU cores in kHz, or 0 when the kernel files are not
     * readable.
     */
    public static float getCpuMaxFreqKHz() {
        float max = 0;
        int cores = Runtime.getRuntime().availableProcessors();
        for (int i = 0; i < cores; i++) {
            File file = new File("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
            if (!file.canRead()) {
                continue;
            }
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String line = reader.readLine();
                if (line != null) {
                    max = Math.max(max, Float.parseFloat(line.trim()));
                }
            } catch (Exception ignored) {
                // an unreadable core is skipped
            }
        }
        return max;
    }
}
