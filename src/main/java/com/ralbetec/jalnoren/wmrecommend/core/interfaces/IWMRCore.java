/*
 * Engine contract shared by the facade and its implementation. It covers indexing a place's
 * assets, init with a config, choosing places to request or to prepare from cache, and getting a
 * place's data through a callback. It also covers reporting clicks and exposures, following
 * background and foreground moves, and exiting with a listener.
 */
package com.ralbetec.jalnoren.wmrecommend.core.interfaces;

import com.ralbetec.jalnoren.wmrecommend.core.bean.PlaceConfig;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsData;
import com.ralbetec.jalnoren.wmrecommend.core.bean.WMRConfig;

import java.util.List;

/**
 * The recommendation engine as its facade (WMRCoreManager) and its implementation offer it.
 */
public interface IWMRCore {

    String getSDKVersion();

    void loadResourceInfoFromAssets(PlaceConfig config);

    void init(WMRConfig config);

    WMRConfig getConfig();

    void setRequestPlacesInfo(List<Integer> placeIds);

    void prepareCacheData(List<Integer> placeIds);

    void updateBlackList(RecommendsBean blackBean);

    void getData(PlaceConfig config, IGetDataCallback callback);

    void clickApp(RecommendsData recommendsData, IClickActionCallback callback);

    void clickApp(String packageName);

    void exposureApp(String packageName);

    void intoBackground();

    void fromBackground();

    void exit(IWMRExitListener listener);
}
