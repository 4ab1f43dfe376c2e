package com.jalnoren.plugins.interfaces

/**
 * 描述：天猫精灵
 */
interface ITmallGenie
