package com.jalnoren.aiolos.report2;

/**
 * @description: 初始化上报接口
 */
public interface InitReporter {
}
