package com.ralbetec.jalnoren.safe;

/**
 * 模拟器检测回调接口
 *
 */
public interface EmulatorCheckCallback {
    /**
     * @param emulator 检测到的模拟器信息
     */
    void findEmulator(String emulator);
}
