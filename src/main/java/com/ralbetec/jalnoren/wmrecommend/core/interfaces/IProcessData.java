package com.ralbetec.jalnoren.wmrecommend.core.interfaces;

/**
 * Told when a step of preparing a place's data has ended.
 */
public interface IProcessData {

    void end();
}
