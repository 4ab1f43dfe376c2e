package com.ralbetec.jalnoren.wmrecommend.core.defaultdata.logic;

import com.ralbetec.jalnoren.wmrecommend.core.bean.PlaceConfig;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IProcessData;

/**
 * One place's default data pass: its place, how many to prepare, whether a pass is running, and
 * who is told when it ends.
 */
public class DefaultDataCommonBo {

    public int placeId;
    public String pageCodeStr;
    public PlaceConfig placeConfig;
    public IProcessData processCallback;
    public boolean canNotProcessList;
    public int remainingCount;

    public String getTag() {
        return "WMR_在线数据_默认图系统_" + placeId;
    }

    /**
     * Nothing to prepare this time.
     */
    public void processEmpty() {
        end();
    }

    /**
     * The prepared list is saved: the pass is over.
     */
    public void prepareData() {
        canNotProcessList = false;
        end();
    }

    private void end() {
        IProcessData callback = processCallback;
        processCallback = null;
        if (callback != null) {
            callback.end();
        }
    }
}
