/*
 * Copies the SDK's we-media place settings into a PlaceConfig, field by field. The list form maps
 * each non-null param and skips nulls.
 */
package com.ralbetec.jalnoren.ad.wemedia.util;

import com.ralbetec.jalnoren.ad.core.WeMediaAdParam;
import com.ralbetec.jalnoren.wmrecommend.core.bean.PlaceConfig;

import java.util.ArrayList;
import java.util.List;

/** The SDK's we-media place settings as the recommendation engine's PlaceConfig. */
public class PlaceConfigConverter {
    public static List<PlaceConfig> convert(List<WeMediaAdParam> params) {
        List<PlaceConfig> list = new ArrayList<>();
        // A null input gives an empty list, never null.
        if (params == null) return list;
        for (WeMediaAdParam param : params) {
            if (param != null) list.add(convert(param));
        }
        return list;
    }

    public static PlaceConfig convert(WeMediaAdParam param) {
        PlaceConfig config = new PlaceConfig();
        config.setPlaceId(param.getPlaceId());
        config.setPageCodeStr(param.getPageCodeStr());
        config.setProcessNumber(param.getProcessNumber());
        // With no type list, the single image type is the list (setImageType adds it to it).
        if (param.getImageTypeList() != null && !param.getImageTypeList().isEmpty()) {
            // The list is copied, so later changes to the param's list do not reach the config.
            config.setImageTypeList(new ArrayList<>(param.getImageTypeList()));
            // Assigning the field directly, instead of calling setImageType, leaves the copied
            // list as it is.
            config.imageType = param.getImageType();
        } else {
            config.setImageType(param.getImageType());
        }
        config.setAudioMode(param.getAudioMode());
        config.setUtmData(param.getUtmData());
        WeMediaAdParam.IPlaceUiCallback callback = param.getIPlaceUiCallback();
        // With no UI callback, the config's callback is left unset.
        if (callback != null) config.setIPlaceUiCallback(callback::updateUiData);
        return config;
    }
}
