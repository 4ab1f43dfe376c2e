/*
 * Keeps one channel's ad list on disk and prepares its images. Server media and recommend entries,
 * or JSON saved on an earlier run, go through a fixed chain: invalid entries are dropped, the
 * blacklist stored in SharedPreferences is reconciled and applied, slot limits are enforced, the
 * result is written to data.json, and the kept ads are walked one at a time so each image is
 * checked or handed to the subclass. Call setChannel first, because the storage keys and slot
 * limits come from it. adList, the two counters and the isLoading flag are shared across that
 * chain; each run has to end in finishProcessing. getMediaList later reads data.json back, and
 * recordShowCount moves an app into a blacklist once it has been shown often enough.
 */
package com.jalnoren.plugin.googlead.cache;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.bean.DefaultDataBean;
import com.jalnoren.bean.GoogleAdDetailBean;
import com.jalnoren.bean.GoogleAdImageBean;
import com.jalnoren.bean.GoogleDataBean;
import com.jalnoren.plugin.googlead.bean.AdJsonBean;
import com.jalnoren.plugin.googlead.bean.BlackAppBean;
import com.jalnoren.plugin.googlead.manager.AdSeqCache;
import com.jalnoren.plugin.googlead.manager.GoogleAdManager;
import com.jalnoren.plugins.pao.DownloadManagerPao;
import com.jalnoren.plugins.pao.GoogleAdPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBFileUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.BusinessAdUtil;
import com.jalnoren.utils.IntegerUtil;
import com.jalnoren.utils.PathUtil;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.StringUtil;
import com.jalnoren.utils.UrlUtil;
import com.jalnoren.utils.downloadutils.InstallUtil;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.DownloadListener;
import com.ralbetec.jalnoren.utils.AssetsUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Google 百宝箱缓存的共用类
 *
 */
public abstract class GoogleAdCache {

    /**
     * 最大显示条数
     */
    protected static final int DEFAULT_SLOTS = 6;

    /**
     * 竖向显示的时候最大条数
     */
    protected static final int VERTICAL_SLOTS = 9;

    /**
     * 其他类型一级广告最大条数
     */
    protected static final int FALLBACK_SLOTS = 2;

    /**
     * 默认的最多广告条数
     */
    protected int maxAdCount = 1;

    /**
     * 二级广告最大条数
     */
    protected static final int MIN_SLOTS = 1;

    /**
     * 一级广告最大条数
     */
    private int primaryLimit;

    /**
     * 二级广告最大条数
     */
    private int secondaryLimit;

    /**
     * 从目前已经校验过的一级数据条数
     */
    private int primaryCount;

    /**
     * 从目前已经校验过的二级数据条数
     */
    private int secondaryCount;

    /**
     * 类型4一级广告最大条数
     */
    protected static final int TYPE4_SLOTS = 5;

    /**
     * 横向显示的时候最大条数
     */
    protected static final int HORIZONTAL_SLOTS = 24;

    /**
     * 待处理的广告列表
     */
    private List<GoogleAdDetailBean> adList;

    /**
     * 开始处理数据的时间
     */
    private long startTime;

    /**
     * 广告对应的渠道号
     */
    String channel;

    /**
     * 百宝箱json解压之后的名字
     */
    private String jsonZipName;

    /**
     * 保存黑名单的key
     */
    private String blackListKey;

    /**
     * 默认黑名单的key
     */
    private String defaultBlackListKey;

    /**
     * 广告序列帧存放的文件夹
     */
    String seqPath = PathUtil.getSelfPath() + "/bb_zmt/seq/";

    /**
     * zmt文件的根目录
     */
    String rootPath = PathUtil.getSelfPath() + "/bb_zmt/";

    /**
     * 相对路径的文件夹
     */
    private String relativePath;

    /**
     * 数据缓存的文件夹
     */
    String dataFolder;

    /**
     * 是否已取消
     */
    private boolean isCancelled = false;

    /**
     * 是否正在读取数据 防止读取和读取 写入的冲突
     */
    private boolean isLoading;

    /**
     * 默认广告图
     */
    List<DefaultDataBean> defaultAds;

    /**
     * 用于一个完整流程中 数据去重
     */
    private List<String> seenIdents;

    /**
     * log日志用的tag
     */
    String logTag ;

    /**
     * Converts the stored ads read from data.json into the beans returned by getAdsFromLocal and
     * getMediaList; each subclass decides how fields and image paths map.
     */
    protected abstract List<ADMediaBean> toMediaBeans(List<GoogleAdDetailBean> list);

    /**
     * Called by processAd when isImageReady finds no local .png for the ad. Implementations are
     * expected to download the image or otherwise resume the chain by calling processNextAd,
     * because nothing else advances to the next ad.
     */
    protected abstract void handleMissingImage(GoogleAdDetailBean bean);


    /**
     * 删除本地data.json的数据
     */
    protected void deleteDataFile() {
        // This is the same rootPath + "data.json" string that readDataJson and writeAdsFile use.
        // Deleting it when no ad survives filtering makes getAdsFromLocal find nothing instead of
        // returning stale ads.
        File fileData = new File(rootPath + "data.json");
        if (fileData.exists()) {
            if (fileData.delete()){
                BBLogUtil.e(logTag,"fileData = 删除本地Json成功");
            }
        }

    }

    /**
     * 保存处理离线数据结果，进行下一步
     */
    protected void saveAndContinue() {
        // adList here is the list already cut down by selectAdsWithinLimit. It is saved in full
        // before processNextAd starts removing entries from the front.
        if (adList.size() != 0) {
            saveAdsLocally(adList);
            processNextAd();
        } else {
            deleteDataFile();
            finishProcessing();
        }
    }

    /**
     * 本地保存广告数据
     *
     * @param beans
     */
    public void saveAdsLocally(List<GoogleAdDetailBean> beans) {
        // An empty list never overwrites data.json; the empty case is handled by deleteDataFile in
        // the callers instead.
        if (beans.size() == 0) {
            return;
        }
        String adsJson = JsonUtil.toJson(beans);
        // The data.json file is rewritten only when its serialized text differs from the new JSON,
        // so repeated runs with the same server data do no file writes.
        if (!isDataChanged(adsJson)) {
            return;
        }
        BBLogUtil.e(logTag, "本地保存数据：" + adsJson);
        writeAdsFile(beans);
    }

    /**
     * 保存数据到本地
     *
     * @param beans
     */
    protected void writeAdsFile(List<GoogleAdDetailBean> beans) {
        // The list is serialized again here because subclasses may call writeAdsFile directly
        // without going through saveAdsLocally.
        String adsJson = JsonUtil.toJson(beans);
        if (adsJson == null) {
            return;
        }
        BBFileUtil.writeToFilesDir(rootPath + "data.json", adsJson.getBytes());
    }

    /**
     * 主动拉取的数据解析并缓存
     */
    public void loadDataAsync(final GoogleDataBean googleDataBean) {
        // The path is computed on the caller's thread so that parseGoogleData, running on the
        // ThreadManager worker, writes under the current suffix from GoogleAdManager.
        updateRelativePath();
        ThreadManager.run(() -> processGoogleData(googleDataBean));
    }

    /**
     * 服务器数据解析处理
     */
    private void processGoogleData(GoogleDataBean googleDataBean) {
        // Runs on the worker thread started by loadDataAsync.
        parseGoogleData(googleDataBean);
    }

    /**
     * 合并服务器的media和recommend数据，写入本地后处理
     */
    private void parseGoogleData(GoogleDataBean googleDataBean) {
        // Media entries come first and recommend entries after them. That order matters later,
        // because selectAdsWithinLimit fills slots in list order and keeps the first ad for each
        // appKey.
        AdJsonBean adJsonBean = new AdJsonBean();
        List<GoogleAdDetailBean> list = new ArrayList<>();
        if (googleDataBean.getMedia() != null && googleDataBean.getMedia().size() > 0) {
            list.addAll(googleDataBean.getMedia());
        }
        if (googleDataBean.getRecommend() != null && googleDataBean.getRecommend().size() > 0) {
            list.addAll(googleDataBean.getRecommend());
        }
        // When both server lists are null or empty, nothing is written and no processing run
        // starts, so the JSON file and data.json from the previous run stay as they were.
        if (list.size() > 0) {
            adJsonBean.setCommon(list);
            // The merged bean is persisted under relativePath + jsonZipName + ".json", which lets
            // checkAndLoadLocalData rebuild the list later without the server.
            writeAdsJson(adJsonBean);
            loadAdsFromBean(adJsonBean);
        }
    }

    /**
     * 设置渠道信息及配置
     *
     * @param channelId 渠道ID
     */
    void setChannel(String channelId) {
        // Every key used later depends on the channel. For example, channel "4" gives the
        // blacklist key "g_bl_4", the default blacklist key "g_bl_def_4", and show-count keys of
        // the form "selfad_4_<appKey>".
        this.channel = channelId;
        this.jsonZipName = GoogleAdManager.getInstance().buildCacheKey(channel);
        this.blackListKey = "g_bl_" + channelId;
        this.defaultBlackListKey = "g_bl_def_" + channelId;
        BBLogUtil.e(logTag, "mJsonZipName =" + jsonZipName);
        applyTypeLimits(channelId);
        BBLogUtil.e(logTag, "初始化数据");
    }

    /**
     * 根据渠道ID设置广告展示限制
     * <p>
     * 规则说明：
     * - 类型为4，设置最大限制为 TYPE4_SLOTS（5）。
     * - 类型为19：
     * - 屏幕为纵向：最大限制为 VERTICAL_SLOTS（9）。
     * - 屏幕为横向：最大限制为 HORIZONTAL_SLOTS（24）。
     * - 默认情况：最大限制为 FALLBACK_SLOTS（2）。
     * 此外，二级广告限制统一设置为 1。
     *
     * @param id 渠道ID
     */
    private void applyTypeLimits(String id) {
        // Secondary (not-yet-started) ads always get one slot, whatever the channel.
        secondaryLimit = MIN_SLOTS;
        if (TextUtils.equals("4", id)) {
            primaryLimit = TYPE4_SLOTS;
        } else if (TextUtils.equals("19", id)) {
            // The orientation is read once, when setChannel runs. Rotating the screen later does
            // not change primaryLimit until setChannel is called again.
            if (App.get().isScreenVertical) {
                primaryLimit = VERTICAL_SLOTS; //竖向显示时
            } else {
                primaryLimit = HORIZONTAL_SLOTS; //横向显示时
            }
        } else {
            primaryLimit = FALLBACK_SLOTS;
        }
    }

    /**
     * 下载广告图片
     *
     * @param callback
     * @param bean
     */
    protected void downloadAd(GoogleAdDetailBean bean, GoogleAdCache.DownloadCallback callback) {
        // getAdImageUrl returns a path relative to the resource host, so the base URL from UrlUtil
        // is put in front of it.
        String imgUrl = UrlUtil.getUrl4ResourceUrl() + getAdImageUrl(bean);
        BBLogUtil.e(logTag, "url ->" + imgUrl);
        BBLogUtil.e(logTag, "appkey ->" + bean.getAppKey());

        try {
            // A null name makes startDownload derive the file name from the URL. Passing the
            // callback ties the completion back to this bean.
            startDownload(bean, imgUrl, null, AdSeqCache.getInstance().getSeqPath(bean.getAppKey()), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the image path to use: first the sequence image at index 0 from AdSeqCache for this
     * appKey, then the first entry of the bean's image list, and finally the bean's single image
     * field.
     */
    String getAdImageUrl(GoogleAdDetailBean bean) {
        String imageUrl = AdSeqCache.getInstance().getImageUrl(bean.getAppKey(), 0);
        if (TextUtils.isEmpty(imageUrl)) {
            List<GoogleAdImageBean> imageList = bean.getImageList();
            if (imageList != null && imageList.size() > 0) {
                return imageList.get(0).getImage();
            }
            return bean.getImage();
        }
        return imageUrl;
    }

    /**
     * 检查图片是否正常
     *
     * @param bean
     * @return
     */
    boolean isImageReady(GoogleAdDetailBean bean) {
        boolean isReady = false;
        //是否有图
        if (TextUtils.isEmpty(bean.getLocalImagePath())) {
            // A missing local path is filled in on the bean itself, so the path survives into
            // toMediaBean and into the data.json written earlier in the same pass.
            String appKey = bean.getAppKey();
            String imageUrl = AdSeqCache.getInstance().getImageUrl(appKey, 0);
            if (!TextUtils.isEmpty(imageUrl)) {
                // The file name is the last part of the sequence image URL, kept inside
                // AdSeqCache's folder for this appKey. This is where downloadAd saves it.
                bean.setLocalImagePath(AdSeqCache.getInstance().getSeqPath(appKey) + File.separator + StringUtil.getFileName(imageUrl));
            } else {
                //本地图
                bean.setLocalImagePath(seqPath + bean.getAppKey() + File.separator + StringUtil.getFileName(bean.getImage()));
            }
        }
        // Only paths ending in ".png" are checked on disk; any other extension counts as not
        // ready, which sends the ad to handleMissingImage.
        if (!TextUtils.isEmpty(bean.getLocalImagePath()) && bean.getLocalImagePath().endsWith(".png")) {
            //缓存是否存在
            isReady = BBFileUtil.checkFile(bean.getLocalImagePath());
        }
        return isReady;
    }

    /**
     * 获取兜底数据
     *
     * @return media list
     */
    protected List<ADMediaBean> getFallbackAds() {
        // With this base version, getMediaList returns only ads from data.json. Subclasses
        // override it to supply extra ads, for example through getDefaultAds.
        return null;
    }

    /**
     * 设置兜底广告
     */
    protected void setDefaultImage(DefaultDataBean bean, String localImagePath) {
        // Takes the asset-relative path built in getDefaultAds and stores it back into the bean,
        // so later reads via getDefaultImage already carry the prefix.
        bean.setImage(localImagePath);
    }

    /**
     * 获取兜底广告
     */
    protected String getDefaultImage(DefaultDataBean bean) {
        return bean.getImage();
    }

    /**
     * 获取兜底广告的本地路径
     */
    String getDefaultImagePath(DefaultDataBean bean) {
        // Used by toDefaultMediaBean as the local image path. Here it is the same asset path, but
        // subclasses can return a different location.
        return bean.getImage();
    }

    /**
     * 读取Sd广告json的数据
     *
     * @return ad json
     */
    protected String readAdJson() {
        // This is the same path that writeAdsJson writes to, so updateRelativePath must run first
        // with the same suffix.
        String path = relativePath + jsonZipName + ".json";
        byte[] bytes = BBFileUtil.readFromFilesDir(path);
        // An empty file is treated as no data, and loadAdsFromBean then ends the run at once.
        if (bytes.length <= 0) {
            return null;
        }
        return new String(bytes);
    }

    /**
     * 检测本地是否有数据，有了直接使用
     */
    public void checkAndLoadLocalData() {
        updateRelativePath();
        // Only checks that the folder exists. If the JSON file inside is missing or empty,
        // loadAdsFromBean(null) just finishes without doing anything.
        boolean exits = BBFileUtil.checkFileInFilesDir(relativePath);
        BBLogUtil.e(logTag, "exits =" + exits);
        if (exits) {
            loadAdsFromBean(null);
        }
    }

    private void updateRelativePath() {
        // Example: a dataFolder of "g" with a suffix of "_a" gives "/bb_data/g_a/", so data for
        // different suffixes is kept apart.
        relativePath = "/bb_data/" + dataFolder
                + GoogleAdManager.getInstance().suffix + "/";
        BBLogUtil.e(logTag, "relativePath = " + relativePath);
    }

    /**
     * 写入服务器的数据
     */
    private void writeAdsJson(AdJsonBean adsJson) {
        // The whole merged bean is overwritten on each server refresh; nothing is merged with the
        // earlier file.
        String json = JsonUtil.toJson(adsJson);
        byte[] bytes = json.getBytes();
        String path = relativePath + jsonZipName + ".json";
        BBFileUtil.writeToFilesDir(path, bytes);
    }

    /**
     * 保存列表数据
     *
     * @param ads list
     */
    private void saveBlackList(List<BlackAppBean> ads) {
        // An empty list removes the key instead of storing "[]", so getBlackList returns null
        // again and markCreateTime will fire the next time an app is blacklisted.
        if (ads == null || ads.size() == 0) {
            removeSpKey(blackListKey);
            return;
        }
        String json = JsonUtil.toJson(ads);
        putSpValue(blackListKey, json);
    }

    private void putSpValue(String key, String value) {
        SpUtil.putString(key, value);
    }

    /**
     * 用于过滤选择合适的展示条数
     */
    private void processAdList() {
        // A missing or empty list still goes through deleteDataFile and finishProcessing, which
        // releases the isLoading guard.
        if (adList == null || adList.size() == 0) {
            deleteDataFile();
            finishProcessing();
            return;
        }
        // The counters were reset in loadAdsFromBean, so selection starts from zero used slots.
        List<GoogleAdDetailBean> adBeanList = selectAdsWithinLimit(adList);
        adList = adBeanList;
        saveAndContinue();
    }

    /**
     * A ready image moves straight on to the next ad. A missing one passes control to the
     * subclass, which must continue the chain itself.
     */
    private void processAd(GoogleAdDetailBean googleAdDetailBean) {
        if (isImageReady(googleAdDetailBean)) {
            processNextAd();
        } else {
            handleMissingImage(googleAdDetailBean);
        }
    }

    /**
     * 处理下一条广告
     */
    protected void processNextAd() {
        // Cancellation is checked before each ad. Setting it stops the loop after the current ad,
        // clears adList, and ends the run.
        if (isCancelled) {
            finishProcessing();
            return;
        }
        if (adList.size() != 0) {
            // Taking from index 0 keeps the order in which the ads were selected and shrinks
            // adList until the else branch ends the run.
            GoogleAdDetailBean bean = adList.remove(0);
            processAd(bean);
        } else {
            finishProcessing();
        }
    }

    /**
     * The key is expected as "selfad_<channel>_<appKey>", the same form built in addToBlackList.
     */
    public void recordShowCount(String key, String update, String showNum) {
        String s = getSpValueOrZero(key);
        // selfad_channel_appkey 第三个参数是appkey
        String appkey = key.split("_")[2];

        int showNumInt = IntegerUtil.str2Int(showNum);
        // Example: a stored "2" with showNum "3" gives curNum 3, which reaches the limit and
        // blacklists the app. A stored "1" gives 2, which is written back as the new count.
        int curNum = IntegerUtil.str2Int(s) + 1;
        BBLogUtil.e(logTag, "key = " + key);
        BBLogUtil.e(logTag, "updateTime = " + update);
        BBLogUtil.e(logTag, "showNumStr = " + showNum);
        BBLogUtil.e(logTag, "curNum = " + curNum);
        // 如果当前次数大于最大次数需要额外处理
        if (curNum >= showNumInt) {
            // 如果update是-1，说明是自带的兜底数据，存起来
            if ("-1".equals(update)) {
                // Once the limit is reached the counter is not written; addTo*BlackList removes
                // the key instead, so counting starts again from 0 if the app is shown again
                // later.
                addToDefaultBlackList(appkey);
            } else {  // 如果update是其他时间，说明是从服务器解析的广告，存起来
                addToBlackList(appkey, update);
            }
        } else {  //如果没有达到最大次数就将次数加一
            putSpValue(key, curNum + "");
        }
    }

    /**
     * Clears the server blacklist in one go. filterByBlackList calls it when every remaining
     * candidate ad has been excluded.
     */
    private void clearBlackList() {
        BBLogUtil.e(logTag, "轮转时长");
        removeSpKey(blackListKey);
    }

    private void clearDefaultBlackList() {
        removeSpKey(defaultBlackListKey);
    }

    /**
     * Every key this class stores goes through SpUtil, so removing one makes getSpString and
     * getSpValueOrZero return their defaults.
     */
    private void removeSpKey(String key) {
        SpUtil.remove(key);
    }

    /**
     * Primary ads must be inside their start and end window, as BusinessAdUtil judges it.
     */
    protected boolean isInTime(GoogleAdDetailBean bean) {
        return BusinessAdUtil.inTime(bean.getStartTime(), bean.getEndTime());
    }

    /**
     * Secondary ads are the ones whose start time has not come yet.
     */
    protected boolean isNotStarted(GoogleAdDetailBean bean) {
        return BusinessAdUtil.notStarted(bean.getStartTime());
    }

    /**
     * A push ad has isPush equal to "1"; such ads are kept even when the app is already installed.
     */
    private boolean isPushAd(GoogleAdDetailBean bean) {
        return TextUtils.equals("1", bean.getIsPush());
    }

    /**
     * Example with primaryLimit 2 and secondaryLimit 1, input [S (not started), P1, P2, P3 (in
     * time)]: S is added, giving [S]; P1 goes in at index 0, giving [P1, S]; P2 at index 1, giving
     * [P1, P2, S]; P3 is rejected because both primary slots are used and it has already started.
     * So primary ads always come before secondary ones.
     */
    private List<GoogleAdDetailBean> selectAdsWithinLimit(List<GoogleAdDetailBean> adList) {
        List<GoogleAdDetailBean> detailBeans = new ArrayList<>();
        List<String> packageNames = new ArrayList<>();
        if (adList == null || adList.size() == 0) {
            return detailBeans;
        }
        for (GoogleAdDetailBean bean : adList) {
            if (bean == null) {
                continue;
            }
            // Only the first ad for each appKey is kept. A later ad that qualifies but repeats an
            // appKey still hits continue, so it is never considered as a secondary ad.
            if (primaryCount < primaryLimit && isInTime(bean) && (isPushAd(bean) || isNotInstalled(bean.getAppKey()))) {
                if (!packageNames.contains(bean.getAppKey())) {
                    // Inserting at index primaryCount keeps primary ads in a block at the front,
                    // ahead of any secondary ads added earlier.
                    detailBeans.add(primaryCount, bean);
                    primaryCount++;
                    packageNames.add(bean.getAppKey());
                }
                continue;
            }

            // Reached only when an ad does not qualify as primary: the primary slots are full, the
            // ad is out of its time window, or its app is installed and it is not a push ad.
            if (secondaryCount < secondaryLimit && isNotStarted(bean) && (isPushAd(bean) || isNotInstalled(bean.getAppKey()))) {
                if (!packageNames.contains(bean.getAppKey())) {
                    secondaryCount++;
                    detailBeans.add(bean);
                    packageNames.add(bean.getAppKey());
                }
            }
        }
        return detailBeans;
    }

    /**
     * 设置开始时间
     */
    private void markCreateTime() {
        // The value is in seconds since the epoch. It is written only when no creation time is
        // stored yet, so it keeps the moment the first blacklist was created until the key is
        // removed.
        String startTime = System.currentTimeMillis() / 1000 + "";
        String createKey = blackListKey + "_create";
        String creatValue = getCreateTime();
        if (TextUtils.isEmpty(creatValue)) {
            putSpValue(createKey, startTime);
        }
    }

    /**
     * 获取开始时间
     */
    private String getCreateTime() {
        // Uses the same blackListKey + "_create" key that markCreateTime writes; an empty string
        // means it was never set.
        String createKey = blackListKey + "_create";
        return SpUtil.getString(createKey, "");
    }

    /**
     * 对比数据是否相等
     */
    protected boolean isDataChanged(String jsonString) {
        // A missing or unreadable data.json gives text that differs from any real JSON, so that
        // case counts as a change.
        String adsJson = readDataJson();
        return !TextUtils.equals(adsJson, jsonString);
    }

    /**
     * 读取data json
     */
    protected String readDataJson() {
        String path = rootPath + "data.json";
        byte[] bytes = BBFileUtil.readFromFilesDir(path);
        // The bytes are decoded with the platform default charset, the same one String.getBytes
        // used when writing.
        return new String(bytes);
    }

    /**
     * 下载图片
     */
    protected void downloadAdImage(String packageName) {
        // Unlike downloadAd, this needs no bean and no callback: it fetches a single image for a
        // package name and reports nothing to the caller.
        String seqSavePath = GoogleAdPao.getSeqPath(packageName);
        // The sequence entry is advanced before index 0 is read, so the URL and file name below
        // come from AdSeqCache's state after that call.
        AdSeqCache.getInstance().incrementSeq(packageName, 0);
        String imageUrl = AdSeqCache.getInstance().getImageUrl(packageName, 0);
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        String fileName = StringUtil.getFileName(imageUrl);
        String path = seqSavePath + File.separator + fileName;
        // An image already saved under its own file name is not downloaded again.
        if (BBFileUtil.checkFile(path)) {
            return;
        }
        // 下载
        String resUrl = UrlUtil.getUrl4ResourceUrl() + imageUrl;
        startDownload(null, resUrl, "", seqSavePath, null);
    }


    /**
     * 开始下载
     *
     * @param callback
     * @param bean
     */
    protected void startDownload(final GoogleAdDetailBean bean, String url, String name,
                                 String saveFolder, final DownloadCallback callback) {
        // When cancelled, neither the callback nor a download runs. The current run ends here and
        // processNextAd is not reached from a callback.
        if (isCancelled) {
            finishProcessing();
            return;
        }
        BusinessAdUtil.sendUmeng4DownloadImageCount(channel);
        // onShow fires before the download starts, not when it finishes.
        if (callback != null && bean != null) {
            callback.onShow(bean);
        }
        // Saved under the image's own file name (with its extension), where isImageReady and
        // downloadAdImage look for it.
        String savePath = DownloadManagerPao.getFilePath(url, null, TextUtils.isEmpty(name) ? StringUtil.getFileName(url) : name, saveFolder);
        // The listener runs once the download manager reports a result. Success and failure are
        // each reported to BusinessAdUtil with the channel, and the failure report also carries
        // errCode and errMsg joined by "_".
        DownloadManagerPao.startSimpleDownload(url, savePath, false, new DownloadListener() {
            @Override
            public void onCompleted(BaseDownloadTask task, DownloadInfo info) {
                BusinessAdUtil.sendUmeng4DownloadImageSuccess(channel);
                // An exception thrown by the subclass's onDownloaded is caught and printed, so it
                // does not reach the download manager.
                try {
                    if (callback != null && bean != null) {
                        callback.onDownloaded(bean, info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(BaseDownloadTask task, DownloadInfo info, int errCode, String errMsg) {
                if (callback != null && bean != null) {
                    callback.onDownloadFailed(bean, task);
                }
                BusinessAdUtil.sendUmeng4DownloadImageFauilt(channel, errCode + "_" + errMsg);
            }
        });
    }


    /**
     * 移除在黑名单的数据
     *
     * @param adList
     */
    private void removeBlackListed(List<GoogleAdDetailBean> adList) {
        // The stored blacklist is read again here, after filterByBlackList has cleared or synced
        // it, so any entries removed there no longer filter ads.
        List<BlackAppBean> blackList = getBlackList();
        if (blackList == null || blackList.size() <= 0) {
            return;
        }
        for (BlackAppBean bbb : blackList) {
            if (bbb == null || adList == null || adList.size() <= 0) {
                continue;
            }

            // The list is changed in place through the iterator. Because adList is the list from
            // jsonBean, the bean's common list shrinks too.
            Iterator<GoogleAdDetailBean> it = adList.iterator();
            while (it.hasNext()) {
                GoogleAdDetailBean gadb = it.next();
                if (gadb == null) {
                    it.remove();
                    continue;
                }

                // Matching is by ident only; update times were already reconciled by
                // removeChangedBlackApps.
                if (TextUtils.equals(gadb.getIdent(), bbb.getIdent())) {
                    it.remove();
                }
            }
        }
    }

    /**
     * 当广告的更新时间发生变化时从黑名单移除
     *
     * @param blackList
     * @param adList
     */
    private void removeChangedBlackApps(List<BlackAppBean> blackList, List<GoogleAdDetailBean> adList) {
        // Example: a blacklist entry with ident X and update time "100", together with a server ad
        // with ident X and update time "200", is dropped. The updated ad can then be shown again,
        // and its show count starts fresh.
        for (GoogleAdDetailBean gadb : adList) {
            if (gadb == null) {
                continue;
            }

            // Null blacklist entries are removed along the way, so the list that saveBlackList
            // stores has none.
            Iterator<BlackAppBean> it = blackList.iterator();
            while (it.hasNext()) {
                BlackAppBean bbb = it.next();
                if (bbb == null) {
                    it.remove();
                    continue;
                }
                // 同一广告的更新时间发生变化时移除
                if (TextUtils.equals(bbb.getIdent(), gadb.getIdent())
                        && !TextUtils.equals(bbb.getUpdateTime(), gadb.getUpdateTime())) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Receives the download events from startDownload for one ad: onShow is called just before the
     * request starts, then exactly one of onDownloaded or onDownloadFailed.
     */
    protected static abstract class DownloadCallback {
        public abstract void onShow(GoogleAdDetailBean bean);

        public abstract void onDownloaded(GoogleAdDetailBean bean, DownloadInfo info);

        public abstract void onDownloadFailed(GoogleAdDetailBean bean, BaseDownloadTask task);
    }

    /**
     * 移除无效的广告数据
     *
     * @param adList
     */
    private void removeInvalidAds(List<GoogleAdDetailBean> adList) {
        // This runs before any blacklist or slot checks, so selection never sees an ad without an
        // image or one that promotes this app itself.
        if (adList != null && adList.size() > 0) {
            Iterator<GoogleAdDetailBean> it = adList.iterator();
            while (it.hasNext()) {
                GoogleAdDetailBean gadb = it.next();
                if (gadb == null) {
                    it.remove();
                    continue;
                }
                // 没有图片的数据移除
                if (TextUtils.isEmpty(gadb.getImage())) {
                    it.remove();
                    continue;
                }
                // 如果appkey是自己，还是移除
                if (TextUtils.equals(gadb.getAppKey(), App.get().getPackageName())) {
                    it.remove();
                }
            }
        }
    }

    /**
     * 是否需要展示
     *
     * @return true 展示 false 不展示
     */
    boolean shouldShow(GoogleAdDetailBean bean, List<BlackAppBean> blackList) {
        // The blacklist check comes first, so a push ad that has reached its show limit is still
        // hidden.
        if (isBlackListed(bean, blackList)) {
            return false;
        }
        // 如果是推送广告，不管是否安装了这个应用，都展示
        if (isPushAd(bean)) {
            return true;
        }
        // Unlike isNotInstalled, this uses ApkUtil directly and has no special case for an empty
        // appKey or for this app's own package.
        return !ApkUtil.isInstalled(bean.getAppKey());
    }

    /**
     * 是否在黑名单中
     *
     * @param gadb
     * @param blackList
     * @return true 在黑名单中 false 不在黑名单中
     */
    boolean isBlackListed(GoogleAdDetailBean gadb, List<BlackAppBean> blackList) {
        // Compared by ident, not appKey, which matches how removeBlackListed and filterByBlackList
        // match entries.
        String identify = gadb.getIdent();
        if (blackList != null && blackList.size() > 0) {
            for (BlackAppBean bbb : blackList) {
                if (bbb == null) {
                    continue;
                }
                if (TextUtils.equals(identify, bbb.getIdent())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds the same "selfad_<channel>_<appKey>" key as recordShowCount, so the show counter for
     * this app is removed once it is blacklisted.
     */
    private void addToBlackList(String packageName, String update) {
        String key = "selfad_" + channel + "_" + packageName;
        BBLogUtil.e(logTag, "addBlackList appkey =" + packageName);
        List<BlackAppBean> ads = getBlackList();
        // A null result means nothing is stored or it parsed to no entries. In that case a new
        // list is started and the creation time is recorded once.
        if (ads == null) {
            ads = new ArrayList<>();
            ads.add(new BlackAppBean(packageName, update));
            markCreateTime();
            BBLogUtil.e(logTag, "blackList create");
        } else {
            BlackAppBean bean = new BlackAppBean(packageName, update);
            if (!ads.contains(bean)) {
                ads.add(bean);
            }
        }
        // The counter key is removed before the list is saved, so a later recordShowCount call
        // begins again from 0.
        removeSpKey(key);
        saveBlackList(ads);
    }

    /**
     * Returns null rather than an empty list when nothing is stored, and every caller checks for
     * that.
     */
    protected List<BlackAppBean> getBlackList() {
        String jsonStr = getBlackListJson();
        if (!TextUtils.isEmpty(jsonStr)) {
            Type type = new TypeToken<List<BlackAppBean>>() {
            }.getType();
            List<BlackAppBean> gilds = JsonUtil.fromJson(jsonStr, type);
            if (gilds != null && gilds.size() > 0) {
                return gilds;
            }
        }
        return null;
    }

    /**
     * Default ads are matched by ident against plain strings, while recordShowCount adds the value
     * taken from the key's appKey part. They match only when a default ad's ident equals its
     * appKey.
     */
    private boolean isDefaultBlackListed(DefaultDataBean bean, List<String> black) {
        String identify = bean.getIdent();
        if (black != null && black.size() > 0) {
            for (String two : black) {
                if (TextUtils.equals(identify, two)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same comparison as isDefaultBlackListed, but on a bare ident; used when checking whether
     * every default ad has been used up.
     */
    private boolean containsIdent(List<String> black, String ident) {
        if (black != null && black.size() > 0) {
            for (String s : black) {
                if (TextUtils.equals(s, ident)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Returns false for an empty name or for this app's own package, so neither can ever be
     * selected.
     */
    private boolean isNotInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        if (App.get().packName.equals(packageName)) {
            return false;
        }
        // When the installed-app list is null or empty, every package counts as not installed.
        List<String> installedApps = InstallUtil.get().getInstalledApps();
        if (installedApps != null && installedApps.size() > 0) {
            return !installedApps.contains(packageName);
        }
        return true;
    }

    /**
     * 获取自家广告
     *
     * @return media list
     */
    public List<ADMediaBean> getMediaList() {
        // seenIdents is rebuilt on each call. markSeen therefore only removes duplicates within
        // one getMediaList call, and it relies on this line having run first.
        seenIdents = new ArrayList<>();
        List<ADMediaBean> list = new ArrayList<>();
        List<ADMediaBean> localBeans = getAdsFromLocal();
        if (localBeans != null) {
            list.addAll(localBeans);
        }
        // Extra ads are requested only when data.json gave fewer than maxAdCount, which is 1 by
        // default.
        if (list.size() < maxAdCount) {
            List<ADMediaBean> fallbackAds = getFallbackAds();
            // Example with maxAdCount 3, local [A] and fallback [A, B, C]: A is skipped because
            // its appKey matches, then B is added (size 2) and C is added (size 3), which stops
            // the loop.
            if (localBeans != null) {
                if (fallbackAds != null) {
                    for (ADMediaBean bean : fallbackAds) {
                        if (bean == null) {
                            continue;
                        }
                        boolean isContain = false;
                        // 过滤掉本地已有的
                        for (ADMediaBean inner : localBeans) {
                            if (inner == null) {
                                continue;
                            }
                            if (TextUtils.equals(bean.getAppKey(), inner.getAppKey())) {
                                isContain = true;
                                break;
                            }
                        }
                        if (!isContain) {
                            list.add(bean);
                        }
                        if (list.size() >= maxAdCount) {
                            break;
                        }
                    }
                }
            } else {
                // With no local ads there is nothing to compare against, so fallback entries are
                // taken in order until maxAdCount is reached.
                if (fallbackAds != null) {
                    for (ADMediaBean bean : fallbackAds) {
                        if (bean == null) {
                            continue;
                        }
                        list.add(bean);
                        if (list.size() >= maxAdCount) {
                            break;
                        }
                    }
                }
            }
        }
        // The serialized list is only logged in debug builds.
        if (BBHelper.isDebug()) {
            String toJson = JsonUtil.toJson(list);
            BBLogUtil.e(logTag, "获取的数据是" + toJson);
        }
        return list;
    }

    /**
     * 图片预加载
     *
     * @param pack
     */
    public void prefetchImage(String pack) {
        downloadAdImage(pack);
    }

    /**
     * Turns the bundled default ads into media beans. Each one needs an existing asset image, an
     * app that is not installed, no entry in the default blacklist, and an appKey not already seen
     * in this getMediaList call.
     */
    protected List<ADMediaBean> getDefaultAds() {
        if (defaultAds != null && defaultAds.size() > 0) {
            // Called before reading the list, so a blacklist that covers every remaining default
            // ad is cleared first and the defaults can be used again.
            clearDefaultBlackListIfExhausted();
            List<String> black = getDefaultBlackList();
            List<ADMediaBean> beans = new ArrayList<>();
            for (int i = 0; i < defaultAds.size(); i++) {
                DefaultDataBean bean = defaultAds.get(i);
                if (bean != null) {
                    String imageP = getDefaultImage(bean);
                    // setDefaultImage stores the prefixed path back into the bean, so this check
                    // stops the prefix from being added twice on later calls.
                    String relPath = "res/img/xx/g/recommend/";
                    if (!imageP.startsWith(relPath)) {
                        imageP = relPath + imageP;
                    }
                    if (AssetsUtil.checkFileExist(App.get(), imageP)
                            && isNotInstalled(bean.getAppKey())) {
                        if (!isDefaultBlackListed(bean, black)
                                && !markSeen(bean.getAppKey())) {
                            setDefaultImage(bean, imageP);
                            ADMediaBean admb = toDefaultMediaBean(bean);
                            beans.add(admb);
                        }
                    }
                }
            }
            if (beans.size() > 0) {
                return beans;
            }
        }
        LogUtil.i(logTag + "getDefault = null");
        // An empty result is returned as null, not as an empty list.
        return null;
    }

    /**
     * Returns true if the package was already recorded in this call; otherwise it records the
     * package and returns false.
     */
    boolean markSeen(String packageName) {
        if (seenIdents.contains(packageName)) {
            return true;
        }
        seenIdents.add(packageName);
        return false;
    }

    /**
     * 把服务器广告bean转成统一的media bean
     *
     * @param bean
     * @return
     */
    protected ADMediaBean toMediaBean(GoogleAdDetailBean bean) {
        ADMediaBean adMediaBean = new ADMediaBean();
        adMediaBean.setAdType(bean.getAdType());
        adMediaBean.setAppKey(bean.getAppKey());
        adMediaBean.setAdID(bean.getId());
        // Server ads are tagged with media type "2"; the local image path is the one isImageReady
        // filled in.
        adMediaBean.setMediaType("2");
        adMediaBean.setUpdateTime(bean.getUpdateTime());
        adMediaBean.setIdent(bean.getIdent());
        adMediaBean.setShowNum(bean.getShowNum());
        adMediaBean.setLocalImagePath(bean.getLocalImagePath());
        return adMediaBean;
    }

    /**
     * Builds the media bean for a bundled default ad. The appKey is also used as the ad ID, and
     * the ad type is "default".
     */
    protected ADMediaBean toDefaultMediaBean(DefaultDataBean bean) {
        ADMediaBean adMediaBean = new ADMediaBean();
        adMediaBean.setAdID(bean.getAppKey());
        adMediaBean.setAdType("default");
        adMediaBean.setAppKey(bean.getAppKey());
        adMediaBean.setAppName(bean.getAppName());
        adMediaBean.setAppLink(bean.getOpenUrl());
        adMediaBean.setUpdateTime(bean.getUpdateTime());
        adMediaBean.setIdent(bean.getIdent());
        adMediaBean.setShowNum(bean.getShowNum());
        adMediaBean.setLocalImagePath(getDefaultImagePath(bean));
        return adMediaBean;
    }

    /**
     * Empties the default blacklist once no default ad is left that is both off the list and not
     * installed, so the bundled ads start a new round. If every entry in defaultAds is null, the
     * list is cleared as well.
     */
    private void clearDefaultBlackListIfExhausted() {
        List<String> black = getDefaultBlackList();
        List<String> blacklist = new ArrayList<>();
        if (black != null && black.size() != 0) {
            for (String one : black) {
                if (!TextUtils.isEmpty(one)) {
                    blacklist.add(one);
                }
            }
        } else {
            return;
        }
        List<String> noDup = new ArrayList<>();
        for (String newset : blacklist) {
            // A frequency below 1 means the value has not been added yet, so noDup keeps the first
            // copy of each ident in order.
            if (Collections.frequency(noDup, newset) < 1) {
                noDup.add(newset);
            }
        }
        boolean allBl = true;
        for (DefaultDataBean bean : defaultAds) {
            if (bean == null) {
                continue;
            }
            if (!containsIdent(noDup, bean.getIdent()) && isNotInstalled(bean.getAppKey())) {
                allBl = false;
                break;
            }
        }
        if (allBl) {
            clearDefaultBlackList();
        }
    }

    /**
     * Default ads carry an update value of "-1", which is why recordShowCount sends them here and
     * not to the server blacklist.
     */
    private void addToDefaultBlackList(String packageName) {
        String key = "selfad_" + channel + "_" + packageName;
        BBLogUtil.e(logTag, "addDefBList ident =" + packageName);
        List<String> black;
        String blackListJson = getSpString(defaultBlackListKey);
        // An empty stored value starts a new list with this package. Otherwise the stored list is
        // parsed and the package is added if it is not already there.
        if (TextUtils.isEmpty(blackListJson)) {
            black = new ArrayList<>();
            black.add(packageName);
            BBLogUtil.e(logTag, "DefBList create");
        } else {
            black = getDefaultBlackList();
            if (black != null && black.size() > 0) {
                if (!black.contains(packageName)) {
                    black.add(packageName);
                }
            }
        }
        // Removes the show counter, as addToBlackList does, so any later display counts again from
        // 0.
        removeSpKey(key);
        saveDefaultBlackList(black);
    }

    /**
     * Returns null for a missing value or a list that parses to nothing, as getBlackList does.
     */
    private List<String> getDefaultBlackList() {
        String jsonString = getSpString(defaultBlackListKey);
        if (!TextUtils.isEmpty(jsonString)) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> gilds = JsonUtil.fromJson(jsonString, type);
            if (gilds != null && gilds.size() > 0) {
                return gilds;
            }
        }
        return null;
    }

    /**
     * 保存默认广告的黑名单
     *
     * @param black
     */
    private void saveDefaultBlackList(List<String> black) {
        // An empty list removes the key, so getDefaultBlackList returns null and
        // addToDefaultBlackList takes the branch that creates a new list.
        if (black == null || black.size() == 0) {
            removeSpKey(defaultBlackListKey);
            return;
        }
        String json = JsonUtil.toJson(black);
        putSpValue(defaultBlackListKey, json);
    }

    /**
     * An empty string stands for a missing key, which the callers check with TextUtils.isEmpty.
     */
    private String getSpString(String key) {
        return SpUtil.getString(key, "");
    }

    /**
     * 获取对应广告位的点击展示次数
     *
     * @param name
     * @return
     */
    public String getSpValueOrZero(String name) {
        // A missing count reads as "0", so the first recordShowCount call stores "1".
        String res = SpUtil.getString(name, "");
        if (TextUtils.isEmpty(res)) {
            res = "0";
        }
        return res;
    }

    /**
     * 留作类型转化在子类实现
     *
     * @return
     */
    protected List<GoogleAdDetailBean> parseAdList(String json) {
        // Any parse failure, including malformed JSON, is printed and turned into a null return,
        // which getAdsFromLocal treats as no local ads.
        try {
            Type listType = new TypeToken<List<GoogleAdDetailBean>>() {
            }.getType();
            return JsonUtil.fromJson(json, listType);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 从本地读取
     */
    public List<ADMediaBean> getAdsFromLocal() {
        List<ADMediaBean> beans = null;
        // Reads data.json as it was last written by saveAdsLocally, so this sees only ads that
        // already passed filtering and slot limits.
        List<GoogleAdDetailBean> ads = parseAdList(readDataJson());
        if (ads != null) {
            beans = toMediaBeans(ads);
        }
        return beans;
    }

    /**
     * 设置是否取消
     */
    public void setCancelled(boolean isCancelled) {
        // Read by processNextAd and startDownload; it only takes effect at those checks.
        this.isCancelled = isCancelled;
    }

    /**
     * 在线解析数据
     *
     * @param jsonBean
     */
    private void loadAdsFromBean(AdJsonBean jsonBean) {
        // A call that arrives while a run is in progress is ignored, not queued. isLoading is
        // reset only in finishProcessing, so every path of a run must end there.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // A null bean means checkAndLoadLocalData started the run, so the JSON that
        // parseGoogleData saved earlier is read back from disk.
        if (jsonBean == null) {
            String json = readAdJson();
            BBLogUtil.e(logTag, "json数据: " + json);
            if (!TextUtils.isEmpty(json)) {
                jsonBean = JsonUtil.fromJson(json, AdJsonBean.class);
            }
        }

        // An empty or unreadable source ends the run at once and leaves data.json untouched.
        if (jsonBean == null || jsonBean.getCommon() == null || jsonBean.getCommon().isEmpty()) {
            finishProcessing();
            return;
        }
        BBLogUtil.e(logTag, "开始处理数据");
        startTime = System.currentTimeMillis();
        // The slot counters are fields, so they must be reset here before selectAdsWithinLimit;
        // otherwise counts from the previous run would use up slots.
        secondaryCount = 0;
        primaryCount = 0;
        adList = jsonBean.getCommon();
        removeInvalidAds(adList);
        // The blacklist is reconciled before it is applied. If it is cleared because it would
        // block everything, removeBlackListed finds nothing to remove.
        filterByBlackList();
        removeBlackListed(adList);
        processAdList();
    }

    /**
     * 根据服务器提供的黑名单数据处理缓存的黑名单
     */
    protected void filterByBlackList() {
        // Idents are collected once, skipping empty and duplicate values, before they are checked
        // against the current ads.
        List<BlackAppBean> blackList = getBlackList();
        if (blackList != null && blackList.size() != 0) {
            List<String> idents = new ArrayList<>();
            for (BlackAppBean bb : blackList) {
                if (bb == null) {
                    continue;
                }
                String ident = bb.getIdent();
                if (!TextUtils.isEmpty(ident) && !idents.contains(ident)) {
                    idents.add(bb.getIdent());
                }
            }
            // Stays true only if no ad is off the blacklist, not installed and inside its time
            // window at the same moment. For example, two in-time ads that are both blacklisted
            // clear the list, so both can be shown again.
            boolean allBl_2 = true;
            for (GoogleAdDetailBean bean : adList) {
                if (bean == null) {
                    continue;
                }
                if (!idents.contains(bean.getIdent())
                        && isNotInstalled(bean.getAppKey())
                        && isInTime(bean)) {
                    allBl_2 = false;
                    break;
                }
            }
            if (allBl_2) {
                clearBlackList();
            } else {
                // Otherwise the blacklist is kept, minus the entries whose ad has a new update
                // time.
                syncBlackList(blackList);
            }
        }
    }

    /**
     * 同步服务器与本地的黑名单数据
     *
     * @param blackList
     */
    private void syncBlackList(List<BlackAppBean> blackList) {
        // Returns early on an empty list; filterByBlackList only calls this with a non-empty one.
        if (blackList.size() == 0) {
            return;
        }
        if (isNotEmpty(adList)) {
            removeChangedBlackApps(blackList, adList);
        }
        saveBlackList(blackList);
    }

    /**
     * 是否不是空的 List
     *
     * @param adList
     * @return
     */
    private boolean isNotEmpty(List<GoogleAdDetailBean> adList) {
        return adList != null && !adList.isEmpty();
    }

    /**
     * 获取黑名单的json数据
     */
    private String getBlackListJson() {
        // The raw JSON of the server blacklist. An empty string means nothing is stored.
        return SpUtil.getString(blackListKey, "");
    }

    /**
     * 完成一次下载轮询
     */
    private void finishProcessing() {
        // Releases the guard in loadAdsFromBean so the next load can start.
        isLoading = false;
        long endTime = System.currentTimeMillis();
        BBLogUtil.e(logTag, "数据处理结束，开始时间：" + startTime + ",结束时间：" + endTime + ",总费时：" + (endTime - startTime));
        // Emptying adList ends any processNextAd chain still running. data.json already holds the
        // selected ads, so nothing saved is lost.
        if (adList != null) {
            adList.clear();
        }
    }

}
