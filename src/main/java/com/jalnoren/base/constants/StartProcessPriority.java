package com.jalnoren.base.constants;

/**
 * Description：常量类
 * <br>
 * <p>
 * Приоритет инициализации компонента
 */

public class StartProcessPriority {
    /**
     * Приоритет инициализации NineLogo
     */
    public static int NineLogo = 99;

    /**
     * Higher than NineLogo (99); how order follows from the number is decided by the code that
     * reads these values.
     */
    public static int VideoView = 100;

    /**
     * No initializer, so this is 0 until something assigns it.
     */
    public static int Main;
}
