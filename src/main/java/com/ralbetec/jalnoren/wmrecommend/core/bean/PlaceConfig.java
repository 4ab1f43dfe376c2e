/*
 * Describes how one ad place is handled: its ID and page code, a UI callback, the image types it
 * wants, how many apps it may process, its audio mode, UTM data, and flags that skip the installed
 * and blacklist checks. imageType and imageTypeList are linked, because each setImageType call
 * also appends to the list. The list therefore collects every type set so far, while imageType
 * holds only the latest one. The getters for defaultDataPath, pageCodeStr and imageTypeList never
 * return null.
 */
package com.ralbetec.jalnoren.wmrecommend.core.bean;

import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IPlaceUiCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 广告位配置
 */
@SuppressWarnings("unused")
public class PlaceConfig {


    /**
     * Plain flag with no logic in this class; like the two isDoNotProcess flags, it defaults to
     * false.
     */
    public boolean isSingle ;

    /**
     * 当前活位是否已经初始化（即拉取到数据）仅在前置广告位中使用。
     */
    public boolean isAdvancePlace ;

    /**
     * 预推荐列表获取对象
     */
    public IPlaceUiCallback mIPlaceUiCallback;

    /**
     * 可处理的数量,默认是1 ,表示仅处理首个安装未安静默安装的应用
     */
    public int processNumber = 1;

    /**
     * 是否不处理合法性判断(是否已安装的判断)
     */
    public boolean isDoNotProcessInstalledLogic ;

    /**
     * 是否不处理合法性判断(是否在黑名单中的判断)
     */
    public boolean isDoNotProcessBlackListLogic ;

    /**
     * 默认数据文件地址
     */
    public String defaultDataPath;

    /**
     * 图片类型
     */
    public int imageType;

    /**
     * 图片类型集合
     */
    public List<Integer> imageTypeList;

    /**
     * 广告位id
     */
    public int placeId;

    /**
     * 广告位所属的Code
     */
    public String pageCodeStr ;

    /**
     * 声音播放模式
     */
    public  int audioMode;

    /**
     *渠道工具统计需要的UTM数据
     */
    public Map<String,String> utmData;

    public int getAudioMode() {
        return audioMode;
    }

    public String getDefaultDataPath() {
        // A null path becomes the empty string, so callers testing for an absent path should check
        // isEmpty rather than null.
        return (defaultDataPath==null?"":defaultDataPath);
    }

    public IPlaceUiCallback getIPlaceUiCallback() {
        return mIPlaceUiCallback;
    }

    public int getImageType() {
        return imageType;
    }

    /**
     * Creates and stores an empty ArrayList on first access when none is set, so the result is
     * never null and anything added to it is kept. A list passed to setImageTypeList is returned
     * and changed directly.
     */
    public List<Integer> getImageTypeList() {
        if(imageTypeList==null){
            imageTypeList = new ArrayList<>();
        }
        return imageTypeList;
    }

    public String getPageCodeStr() {
        return (pageCodeStr==null?"":pageCodeStr);
    }

    public int getPlaceId() {
        return placeId;
    }

    public Map<String, String> getUtmData() {
        return utmData;
    }

    public void setAudioMode(int audioMode) {
        this.audioMode = audioMode;
    }

    /**
     * Values for audioMode. Because audioMode is a plain int that defaults to 0, a place that is
     * never configured is NO_AUDIO.
     */
    public interface AudioPlayMode{
        /**
         * 正常播放
         */
        int NORMAL = 1;
        /**
         *没有声音
         */
        int NO_AUDIO = 0;

        /**
         * 带有整体再播放的声音
         */
        int ONLY_PLAY_WITH_PLACE_INFO = 2;
    }

    public void setDefaultDataPath(String defaultDataPath) {
        this.defaultDataPath = defaultDataPath;
    }

    public void setIPlaceUiCallback(IPlaceUiCallback mIPlaceUiCallback) {
        this.mIPlaceUiCallback = mIPlaceUiCallback;
    }



    public boolean isAdvancePlace() {
        return isAdvancePlace;
    }

    /**
     * Appends rather than replaces: setImageType(1) followed by setImageType(3) leaves imageType 3
     * and the list [1, 3]. Repeating a value adds a duplicate entry.
     */
    public void setImageType(int imageType) {
        this.imageType = imageType;
        getImageTypeList().add(imageType);
    }

    /**
     * Replaces the collected list entirely, and later setImageType calls add to the new list.
     * Passing null makes the next access start a fresh empty list.
     */
    public void setImageTypeList(List<Integer> imageTypeList) {
        this.imageTypeList = imageTypeList;
    }

    public void setPageCodeStr(String pageCodeStr) {
        this.pageCodeStr = pageCodeStr;
    }

    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }

    /**
     * Defaults to 1 from the field initializer; nothing here rejects zero or negative values.
     */
    public int getProcessNumber() {
        return processNumber;
    }

    public boolean isDoNotProcessBlackListLogic() {
        return isDoNotProcessBlackListLogic;
    }

    public boolean isDoNotProcessInstalledLogic() {
        return isDoNotProcessInstalledLogic;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public void setAdvancePlace(boolean advancePlace) {
        isAdvancePlace = advancePlace;
    }

    public void setDoNotProcessBlackListLogic(boolean doNotProcessBlackListLogic) {
        isDoNotProcessBlackListLogic = doNotProcessBlackListLogic;
    }

    public void setDoNotProcessInstalledLogic(boolean doNotProcessInstalledLogic) {
        isDoNotProcessInstalledLogic = doNotProcessInstalledLogic;
    }

    public void setProcessNumber(int processNumber) {
        this.processNumber = processNumber;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    public void setUtmData(Map<String, String> utmData) {
        this.utmData = utmData;
    }

    /**
     * Codes for imageType and the entries of imageTypeList; 0, the int default, matches none of
     * them.
     */
    public interface ImageType{
        /**横版展示*/
        int LANDSCAPE_PIC = 1;
        /**竖版展示 */
        int VERTICAL_PIC = 2;
        /**logo图展示 */
        int LOGO = 3;
        /**横版小展示*/
        int LANDSCAPE_MIN_PIC = 4;
    }
}
