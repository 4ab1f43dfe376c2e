/*
 * Online recommendations contract: init, request a list of places and signal the callback when
 * done, return one place's data, update the blacklist, and prepare cached data for places.
 */
package com.ralbetec.jalnoren.wmrecommend.core.interfaces;

import com.ralbetec.jalnoren.wmrecommend.core.bean.PlaceConfig;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsData;
import com.ralbetec.jalnoren.wmrecommend.core.bean.WMRConfig;

import java.util.List;

/**
 * The online recommendations (requested from the server) of the engine.
 */
public interface IOperational {

    void init(WMRConfig config);

    void request(List<PlaceConfig> requestList, IProcessData callback);

    List<RecommendsData> getDataList(PlaceConfig placeConfig);

    void updateBlackList(List<RecommendsBean> blacklist);

    void prepareCacheData(List<PlaceConfig> requestList, IProcessData callback);
}
