/*
 * Fetches online data for a batch of places and distributes it. request joins the place ids, calls
 * NetworkImpl, and calls the callback's end once that call returns or throws. A usable answer goes
 * to handle, which saves the raw JSON and updates the shared AppEnvironment ids and the global
 * ad-tag settings. handle then marks or unmarks each place for the A/B contrast set, and gives
 * each place's info to its PlaceLogic before processing it. logicMap keeps one PlaceLogic per
 * place id, reused across requests.
 */
package com.ralbetec.jalnoren.wmrecommend.core.operational;

import android.text.TextUtils;

import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.jalnoren.wmrecommend.base.WMRLog;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRFileUtil;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRGsonUtil;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRSPUtil;
import com.ralbetec.jalnoren.wmrecommend.core.abtest.AbTestManager;
import com.ralbetec.jalnoren.wmrecommend.core.bean.GlobalConfig;
import com.ralbetec.jalnoren.wmrecommend.core.bean.PlaceConfig;
import com.ralbetec.jalnoren.wmrecommend.core.bean.PlacesInfoBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RequestDataResultBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.ResultDataBean;
import com.ralbetec.jalnoren.wmrecommend.core.business.AppEnvironment;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IProcessData;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IRequestCallback;
import com.ralbetec.jalnoren.wmrecommend.core.network.NetworkImpl;
import com.ralbetec.jalnoren.wmrecommend.core.operational.logic.ChannelPlaceLogic;
import com.ralbetec.jalnoren.wmrecommend.core.operational.logic.PlaceLogic;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The online places: asks the server for them and hands each place's answer to its logic.
 */
public class PlaceManager {

    public static final PlaceManager INSTANCE = new PlaceManager();

    private final Map<Integer, PlaceLogic> logicMap = new ConcurrentHashMap<>();

    public Map<Integer, PlaceLogic> getLogicMap() {
        return logicMap;
    }

    /**
     * Creates a ChannelPlaceLogic the first time a place id is seen and keeps it, so later online
     * data for that id reaches the same logic.
     */
    public PlaceLogic getPlaceLogic(PlaceConfig placeConfig) {
        PlaceLogic logic = logicMap.get(placeConfig.getPlaceId());
        if (logic == null) {
            logic = new ChannelPlaceLogic(placeConfig);
            logicMap.put(placeConfig.getPlaceId(), logic);
        }
        return logic;
    }

    /**
     * Reprocesses only a place that already has logic; an unknown id is ignored rather than given
     * new logic.
     */
    public void refreshPlace(int placeId) {
        PlaceLogic logic = logicMap.get(placeId);
        if (logic != null) {
            logic.process();
        }
    }

    /**
     * Requests the places (on the calling thread), then tells the callback.
     */
    public void request(final List<PlaceConfig> requestList, final IProcessData callback) {
        // Builds the comma-separated id list that the network call takes, e.g. places 3, 7 and 12
        // give "3,7,12".
        StringBuilder ids = new StringBuilder();
        for (PlaceConfig config : requestList) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(config.getPlaceId());
        }
        try {
            NetworkImpl.getInstance().request(ids.toString(), new IRequestCallback() {
                @Override
                public void success(String json) {
                    handle(json, requestList);
                }

                @Override
                public void fail(String reason) {
                    WMRLog.i("WMR_在线数据", "request fail:" + reason);
                }
            });
        } catch (Exception e) {
            WMRLog.i("WMR_在线数据", "request error:" + e);
        }
        if (callback != null) {
            callback.end();
        }
    }

    private void handle(String json, List<PlaceConfig> requestList) {
        RequestDataResultBean result;
        try {
            result = WMRGsonUtil.getGson().fromJson(json, RequestDataResultBean.class);
        } catch (Exception e) {
            WMRLog.i("WMR_在线数据", "bad answer:" + e);
            return;
        }
        // Drops an answer that is not marked successful, has no data, or whose data reports an
        // error, so the data file is written only from a usable answer.
        if (result == null || !result.isSuccess() || result.getData() == null || result.getData().isErrorData()) {
            WMRLog.i("WMR_在线数据", "no data:" + json);
            return;
        }
        ResultDataBean data = result.getData();
        WMRFileUtil.saveData(json, OperationalImpl.getInstance().getFilePath(), OperationalImpl.getInstance().getRequestDataFileName());
        AppEnvironment environment = AppEnvironment.getInstance();
        // Each environment id is replaced only when the answer carries it; a null keeps the
        // previous value.
        if (data.getSourceAppID() != null) {
            environment.currentAppId = data.getSourceAppID();
        }
        if (data.getTemplateID() != null) {
            environment.templateId = data.getTemplateID();
        }
        if (data.getTrafficPlatFormID() != null) {
            environment.trafficPlatFormId = data.getTrafficPlatFormID();
        }
        saveGlobalConfig(data.getGlobalConfig());
        // Only requested places are handled. A requested place missing from the answer's map keeps
        // its current contrast mark and logic data.
        for (PlaceConfig config : requestList) {
            PlacesInfoBean info = data.getPlacesInfoBeanMap().get(config.getPlaceId());
            if (info == null) {
                continue;
            }
            // isContrast 1 adds the place to the A/B test set and any other value removes it, so
            // the set follows the latest answer.
            if (info.getIsContrast() == 1) {
                AbTestManager.getInstance().testPlaces.add(config.getPlaceId());
            } else {
                AbTestManager.getInstance().testPlaces.remove(config.getPlaceId());
            }
            PlaceLogic logic = getPlaceLogic(config);
            logic.setOnlineData(info, data.getAppInfoBeanMap());
            logic.process();
        }
    }

    /**
     * The server's settings: whether the ad tag shows and its text (read at the next start).
     */
    private void saveGlobalConfig(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            GlobalConfig config = WMRGsonUtil.getGson().fromJson(json, GlobalConfig.class);
            if (config == null) {
                return;
            }
            // A missing flag counts as showing the tag; only an explicit value other than 1 turns
            // it off. Empty tag text keeps the stored text.
            WMRSPUtil.putBoolean(BBModuleManager.getContext(), WMRSPUtil.SP_GLOBAL_CONFIG, "WMR_IS_SHOW_AD_TAG",
                    config.getIsShowAdTag() == null || config.getIsShowAdTag() == 1);
            if (!TextUtils.isEmpty(config.getAdTagText())) {
                WMRSPUtil.putString(BBModuleManager.getContext(), WMRSPUtil.SP_GLOBAL_CONFIG, "WMR_AD_TAG_TEXT", config.getAdTagText());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
