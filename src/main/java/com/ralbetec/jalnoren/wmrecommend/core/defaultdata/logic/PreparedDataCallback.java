package com.ralbetec.jalnoren.wmrecommend.core.defaultdata.logic;

import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IProcessData;

/**
 * Ends a place's default data pass once its prepared list is saved.
 */
public class PreparedDataCallback implements IProcessData {

    private final DefaultDataCommonBo bo;

    public PreparedDataCallback(DefaultDataCommonBo bo) {
        this.bo = bo;
    }

    @Override
    public void end() {
        bo.prepareData();
    }
}
