/*
 * Public entry points that forward to the package-private AiolosHelper. init must run before
 * initAiolos, because initAiolos reads the config that init creates or installs.
 */
package com.ralbetec.jalnoren.analysis.aiolos;

/**
 * Description: <初始化 Aiolos><br>
 */
public class AiolosConfig {

    public static AiolosCustomConfig init() {
        return AiolosHelper.init();
    }

    public static void init(AiolosCustomConfig customConfig) {
        AiolosHelper.init(customConfig);
    }

    public static void initAiolos() {
        AiolosHelper.aiolosInit();
    }

    public static void initDevice() {
        AiolosHelper.initDevice();
    }
}
