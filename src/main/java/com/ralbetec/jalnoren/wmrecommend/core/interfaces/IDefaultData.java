/*
 * Default recommendations contract: init with the engine config, process a place's data for a list
 * of place ids and end through the callback, update the blacklist, and return a place's list.
 */
package com.ralbetec.jalnoren.wmrecommend.core.interfaces;

import com.ralbetec.jalnoren.wmrecommend.core.bean.PlaceConfig;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsData;
import com.ralbetec.jalnoren.wmrecommend.core.bean.WMRConfig;

import java.util.List;

/**
 * The default recommendations (from the app's assets) of the engine.
 */
public interface IDefaultData {

    void init(WMRConfig config);

    void processData(PlaceConfig placeConfig, List<Integer> placeIds, IProcessData callback);

    void updateBlackList(List<RecommendsBean> recommendsList);

    List<RecommendsData> getDataList(int place);
}
