/*
 * Holds a process-wide singleton that maps a places string to its click callback and resumes flows
 * by places. For places "10002", "10001" and "7", the entity goes to GoogleAdPao. For any other
 * places, the registered callback runs cancel or next, depending on isCancel. A callback must be
 * set for those places before weMediaNext is called, or the call does nothing.
 */
package com.jalnoren.plugin.adbase.wemedia;

import android.text.TextUtils;

import com.jalnoren.bean.WeMediaData;
import com.jalnoren.plugins.pao.GoogleAdPao;

import java.util.HashMap;
import java.util.Map;

public class WeMediaClickCallbackManager {

    private static final WeMediaClickCallbackManager weMediaClickCallbackManager = new WeMediaClickCallbackManager();
    /**
     * One callback per places key; a later setCallback for the same key replaces the earlier one,
     * and the map is not synchronized.
     */
    private Map<String, NormalWeMediaClickCallbackImpl> mWeMediaClickCallbackMap = new HashMap<>();

    private WeMediaClickCallbackManager() {
    }

    public static WeMediaClickCallbackManager getInstance() {
        return weMediaClickCallbackManager;
    }

    public void setCallback(String places, NormalWeMediaClickCallbackImpl iWeMediaClickCallback) {
        getWeMediaClickCallbackMap().put(places, iWeMediaClickCallback);
    }

    public NormalWeMediaClickCallbackImpl getCallback(String places) {
        return getWeMediaClickCallbackMap().get(places);
    }

    public void weMediaNext(WeMediaData weMediaEntity) {
        if (weMediaEntity == null) {
            return;
        }
        String places = weMediaEntity.getPlaces();
        if (TextUtils.equals(places, "10002") || TextUtils.equals(places,
                "10001") || TextUtils.equals(places,
                "7")) {
            GoogleAdPao.weMediaNext(weMediaEntity);
        } else {
            // An unregistered places value is silently dropped.
            if (getCallback(weMediaEntity.getPlaces()) == null) {
                return;
            }
            if (weMediaEntity.isCancel()) {
                getCallback(weMediaEntity.getPlaces()).doWeMediaCancel();
            } else {
                getCallback(weMediaEntity.getPlaces()).doWeMediaNext();
            }
        }
    }

    /**
     * Rebuilds the map only if it is null; callers get the live map, so changes to it change the
     * registry.
     */
    public Map<String, NormalWeMediaClickCallbackImpl> getWeMediaClickCallbackMap() {
        if (mWeMediaClickCallbackMap == null) {
            mWeMediaClickCallbackMap = new HashMap<>();
        }
        return mWeMediaClickCallbackMap;
    }
}
