package com.jalnoren.aiolos.report2;

/**
 * @description: 设备上报接口
 */
public interface RegisterReporter {
}
