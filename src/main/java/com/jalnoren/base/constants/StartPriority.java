package com.jalnoren.base.constants;

/**
 * Priorities of the start steps (StartProcessManager runs the higher one first). The start of
 * the game (PluginMain) has 0 and the logo (PluginNineLogo) 10: UMP consent comes after the logo
 * and before the game; the rate guide of the home window links after the game has started.
 */
public interface StartPriority {
    int UMP = 5;
    int RATE = -10;
}
