package com.ralbetec.jalnoren.ad.strategy.common;

/** Rough device class from cores and memory: 1 low, 2 middle, 3 high. */
public class DeviceHelper2 {
    public static int getPhoneLevel() {
        int cores = Runtime.getRuntime().availableProcessors();
        long memMb = Runtime.getRuntime().maxMemory() / (1024 * 1024);
        if (cores >= 8 && memMb >= 256) return 3;
        if (cores >= 4 && memMb >= 128) return 2;
        return 1;
    }
}
