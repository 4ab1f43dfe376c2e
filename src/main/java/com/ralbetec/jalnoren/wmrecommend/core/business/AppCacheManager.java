package com.ralbetec.jalnoren.wmrecommend.core.business;

import com.ralbetec.jalnoren.wmrecommend.core.bean.PlaceConfig;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsExtendedData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The places the app asked data for (first config of each place id wins) and each place's
 * extended data (its own audio).
 */
public class AppCacheManager {

    private static final AppCacheManager INSTANCE = new AppCacheManager();

    public Map<Integer, PlaceConfig> places = new ConcurrentHashMap<>();
    public Map<Integer, RecommendsExtendedData> extendedData = new ConcurrentHashMap<>();

    public static AppCacheManager getInstance() {
        return INSTANCE;
    }

    public boolean hasPlace(int placeId) {
        return places != null && places.containsKey(placeId);
    }

    public PlaceConfig getPlaceInfo(int placeId) {
        return places == null ? null : places.get(placeId);
    }

    /** The place's first image type, -1 when the place or its type is unknown. */
    public int getImageType(int placeId) {
        PlaceConfig place = getPlaceInfo(placeId);
        if (place == null) {
            return -1;
        }
        if (!place.getImageTypeList().isEmpty()) {
            return place.getImageTypeList().get(0);
        }
        return place.getImageType() > 0 ? place.getImageType() : -1;
    }

    /** The place plays no audio (AudioPlayMode.NO_AUDIO); unknown places are not closed. */
    public boolean isAudioClose(int placeId) {
        PlaceConfig place = getPlaceInfo(placeId);
        return place != null && place.getAudioMode() == PlaceConfig.AudioPlayMode.NO_AUDIO;
    }

    public RecommendsExtendedData getExtendedData(int placeId) {
        return extendedData.get(placeId);
    }
}
