/*
 * Builds a place's prepared list from the server answer and app map handed in by setOnlineData.
 * process() walks each recommendation and turns it into its final bean. It drops beans for this
 * app, installed non-push apps (unless the place skips that check), beans that fail the error
 * check, and beans whose pictures can't be fetched. It then applies the place's blacklist and
 * stores the result in PreparedDataCache under the place id. Pictures go into the place's cache
 * directory, and a file already there is reused rather than downloaded again.
 */
package com.ralbetec.jalnoren.wmrecommend.core.operational.logic;

import com.ralbetec.jalnoren.wmrecommend.base.WMRLog;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRCollectionUtil;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRFileUtil;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRGsonUtil;
import com.ralbetec.jalnoren.wmrecommend.core.bean.AppInfoBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.BlackListBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.PlaceConfig;
import com.ralbetec.jalnoren.wmrecommend.core.bean.PlacesInfoBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;
import com.ralbetec.jalnoren.wmrecommend.core.business.BlackListMerger;
import com.ralbetec.jalnoren.wmrecommend.core.business.InstalledAppChecker;
import com.ralbetec.jalnoren.wmrecommend.core.download.DownloadManager;
import com.ralbetec.jalnoren.wmrecommend.core.download.DownloadListener;
import com.ralbetec.jalnoren.wmrecommend.core.operational.PreparedDataCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One place's online recommendations: from the server's answer for the place, keeps the apps that
 * can show (not this app, not installed unless pushed, pictures fetched, not used up in the
 * blacklist) as the place's prepared list.
 */
public class PlaceLogic {

    public final int placeId;
    public final int maxSize;
    public final boolean multiImage;
    public final PlaceConfig placeConfig;
    public PlacesInfoBean placesInfo;
    public Map<Integer, AppInfoBean> appInfos;

    public PlaceLogic(PlaceConfig placeConfig) {
        this.placeConfig = placeConfig;
        this.placeId = placeConfig.getPlaceId();
        // Clamped to at least 1: a process number of 0 or -3 gives 1, and 4 gives 4.
        this.maxSize = Math.max(1, placeConfig.getProcessNumber());
        // True only for two or more image types; one type gives false. The image type list must
        // not be null.
        this.multiImage = placeConfig.getImageTypeList().size() > 1;
    }

    public String getTag() {
        return "WMR_在线数据_" + placeId;
    }

    /**
     * Must run before process(); until then placesInfo is null and process() only logs and
     * returns.
     */
    public void setOnlineData(PlacesInfoBean placesInfo, Map<Integer, AppInfoBean> appInfos) {
        this.placesInfo = placesInfo;
        this.appInfos = appInfos;
    }

    /**
     * Synchronized so that two calls on one instance never build and store the place's list at the
     * same time.
     */
    public synchronized void process() {
        // With no answer or no recommendations, the method returns before setPreparedList, so the
        // stored list is left as it was.
        if (placesInfo == null || WMRCollectionUtil.isEmpty(placesInfo.getRecommends())) {
            WMRLog.i(getTag(), "无在线数据");
            return;
        }
        PreparedDataCache cache = PreparedDataCache.getInstance();
        String dir = cache.getPlaceFilePath(placeId);
        List<RecommendsBean> list = new ArrayList<>();
        for (RecommendsBean recommends : placesInfo.getRecommends()) {
            // Null entries and entries that getFinalData turns into null are skipped along with
            // the current app.
            RecommendsBean bean = recommends == null ? null : recommends.getFinalData(placeId, placesInfo, appInfos);
            if (bean == null || bean.isCurApp()) {
                continue;
            }
            bean.setPageCode(placesInfo.getPageCode());
            bean.setPageInfo(placesInfo.getPageInfo());
            // Push apps are kept even when installed; the installed check runs only when the place
            // doesn't opt out.
            if (!placeConfig.isDoNotProcessInstalledLogic() && !bean.isPushApp()
                    && InstalledAppChecker.getInstance().isInstalled(bean.getPackageNameKey())) {
                continue;
            }
            // Short-circuit order: pictures are fetched only for beans that pass the error check.
            if (bean.isErrorData(false, placeConfig.getImageTypeList()) || !fetchPictures(bean, dir)) {
                WMRLog.i(getTag(), "error bean:" + WMRGsonUtil.toJson(bean));
                continue;
            }
            list.add(bean);
        }
        // The blacklist is applied to the finished list, after every picture download.
        List<BlackListBean> blackList = cache.getBlackList(placeId);
        if (!placeConfig.isDoNotProcessBlackListLogic() && !WMRCollectionUtil.isEmpty(blackList)) {
            BlackListMerger.filterByBlackList(blackList, list);
        }
        WMRLog.i(getTag(), "prepared:" + list.size());
        // Stored even when every bean was dropped, so an empty list is stored as well.
        cache.setPreparedList(placeId, list);
    }

    /**
     * Fetches the place's pictures: one per picture type the place names (getFinalData fills the
     * type -> url map when the app described the place), else the single picture.
     */
    private boolean fetchPictures(RecommendsBean bean, String dir) {
        // A non-empty type-to-url map selects the per-type path; an empty map falls back to the
        // single picture.
        Map<Integer, String> urls = bean.getDownloadResourceUrlMap();
        if (!urls.isEmpty()) {
            Map<Integer, String> paths = bean.getResourcePathForMultiImageType(dir);
            for (Map.Entry<Integer, String> entry : paths.entrySet()) {
                // Each path's key looks up its url, so both maps must share the same type keys.
                // The first failed fetch returns false and skips the rest.
                if (!fetch(urls.get(entry.getKey()), entry.getValue())) {
                    return false;
                }
            }
            bean.setLocalImagePathMap(paths);
            // The single local path is the first value in the path map's iteration order.
            bean.setLocalImagePath(paths.values().iterator().next());
            return true;
        }
        // The single path is set before the download. On failure the bean is dropped by the caller
        // anyway.
        String path = bean.getResourcePath(dir);
        bean.setLocalImagePath(path);
        return fetch(bean.getDownloadResourceUrl(), path);
    }

    private boolean fetch(String url, String path) {
        // A file that already passes the check counts as fetched, so pictures kept from an earlier
        // run are not downloaded again.
        if (WMRFileUtil.checkFile(path)) {
            return true;
        }
        // A one-element array, because the anonymous listener may only capture effectively final
        // locals and still needs to write the result.
        final boolean[] ok = new boolean[1];
        DownloadManager.INSTANCE.download(url, path, new DownloadListener() {
            @Override
            public void onSuccess() {
                ok[0] = true;
            }

            @Override
            public void onFail(String initiative, String reason) {
                WMRLog.i(getTag(), "图片下载失败:" + reason);
            }
        });
        // Returns false unless onSuccess ran before download() returned.
        return ok[0];
    }
}
