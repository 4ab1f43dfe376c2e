package com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces;

/**
 * Told when a step of preparing a recommendation has ended.
 */
public interface IProcessLogic {
    void end();
}
