/*
 * Mutable holder for one we-media placement's settings. It is filled through setters and read back
 * through getters, with no checks and no copying of lists or maps. The place-UI callback is its
 * only member that calls back into the app.
 */
package com.ralbetec.jalnoren.ad.core;

import java.util.List;
import java.util.Map;

/** One we-media placement as the app configures it: place, page code, image types, audio and utm data. */
public class WeMediaAdParam {
    /** The we-media SDK pushes the placement's page UI data through this. */
    public interface IPlaceUiCallback {
        void updateUiData(Map<String, String> data);
    }

    private int placeId;
    private String pageCodeStr;
    /**
     * Defaults to 1 when never set. The other numbers default to 0 and the references to null.
     */
    private int processNumber = 1;
    private int imageType;
    /**
     * The list is kept as passed, so the caller's later changes to it show through
     * getImageTypeList.
     */
    private List<Integer> imageTypeList;
    private int audioMode;
    private Map<String, String> utmData;
    private IPlaceUiCallback iPlaceUiCallback;

    public int getPlaceId() {
        return placeId;
    }

    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }

    public String getPageCodeStr() {
        return pageCodeStr;
    }

    public void setPageCodeStr(String pageCodeStr) {
        this.pageCodeStr = pageCodeStr;
    }

    public int getProcessNumber() {
        return processNumber;
    }

    public void setProcessNumber(int processNumber) {
        this.processNumber = processNumber;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public List<Integer> getImageTypeList() {
        return imageTypeList;
    }

    public void setImageTypeList(List<Integer> imageTypeList) {
        this.imageTypeList = imageTypeList;
    }

    public int getAudioMode() {
        return audioMode;
    }

    public void setAudioMode(int audioMode) {
        this.audioMode = audioMode;
    }

    public Map<String, String> getUtmData() {
        return utmData;
    }

    /**
     * The map is stored as given, not copied.
     */
    public void setUtmData(Map<String, String> utmData) {
        this.utmData = utmData;
    }

    public IPlaceUiCallback getIPlaceUiCallback() {
        return iPlaceUiCallback;
    }

    public void setIPlaceUiCallback(IPlaceUiCallback callback) {
        this.iPlaceUiCallback = callback;
    }

    @Override
    public String toString() {
        // Leaves out utmData, processNumber and the callback, so logs show only the place, page,
        // image and audio settings.
        return "WeMediaAdParam{placeId=" + placeId + ", pageCodeStr='" + pageCodeStr + "', imageType=" + imageType
                + ", imageTypeList=" + imageTypeList + ", audioMode=" + audioMode + '}';
    }
}
